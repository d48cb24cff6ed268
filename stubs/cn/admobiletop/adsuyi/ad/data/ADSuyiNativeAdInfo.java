package cn.admobiletop.adsuyi.ad.data;

/**
 * Stand-in for the ad SDK's type of this name; no ad is loaded anywhere (ad service).
 */
public class ADSuyiNativeAdInfo {
}
