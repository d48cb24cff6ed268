/*
 * Implements every callback of AdLoader.AdListener for interstitial ad info with an empty body.
 * Handing it to a loader therefore ignores requests, loads, readiness, shows, clicks, skips,
 * closes, errors, failures and video completion; no state is kept.
 */
package app.shelf;

import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

import app.comic.core.mvvm.view.util.AdLoader;

import com.mhqg.comic.mvvm.model.bean.AdGroup;

public final class InterstitialAdListener implements AdLoader.AdListener<ADSuyiInterstitialAdInfo> {
    public InterstitialAdListener() {
    }

    @Override
    public void onAdRequest() {
    }

    @Override
    public void onAdLoaded(AdGroup<ADSuyiInterstitialAdInfo> adGroup) {
    }

    @Override
    public void onAdReady(String str, AdGroup<ADSuyiInterstitialAdInfo> adGroup) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdError(String str) {
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdFailed(String str) {
    }

    /**
     * Takes native ad info and an ADSuyiError, unlike the other callbacks; it is ignored in the
     * same way.
     */
    @Override
    public void onRenderFailed(ADSuyiNativeAdInfo aDSuyiNativeAdInfo, ADSuyiError aDSuyiError) {
    }

    @Override
    public void onVideoComplete() {
    }
}
