package com.brinerix.sdk.ads.media.internal;

/**
 * Receives the IMA settings, request and rendering settings before they are used, so they can still be
 * changed.
 */
public interface AdDisplayListener {

    /**
     * AdLoader passes ImaSdkSettings here, an AdsRequest to onAdsRequest, and AdsRenderingSettings
     * to onAdsRender.
     */
    void onAdsSetting(Object options);

    void onAdsRequest(Object provider);

    void onAdsRender(Object renderer);
}
