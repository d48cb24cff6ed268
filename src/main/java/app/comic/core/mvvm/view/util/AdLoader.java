package app.comic.core.mvvm.view.util;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

import com.mhqg.comic.mvvm.model.bean.AdGroup;

/**
 * Ad loading belongs to the ad service, which this code does not hold: only the listener type is here.
 */
public final class AdLoader {
    /**
     * Callbacks of one ad request. T is the kind of ad its AdGroup holds.
     */
    public interface AdListener<T> {
        void onAdRequest();

        void onAdLoaded(AdGroup<T> adGroup);

        void onAdReady(String str, AdGroup<T> adGroup);

        void onAdShow();

        void onAdError(String str);

        void onAdSkip();

        void onAdClick();

        void onAdClose();

        void onAdFailed(String str);

        void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error);

        void onVideoComplete();
    }
}
