package com.brinerix.sdk.listener;

import com.brinerix.sdk.common.error.SdkError;

/**
 * Events of a {@link com.brinerix.sdk.ads.BeesBannerAd}, delivered on the main thread.
 */
public interface BeesBannerAdListener {

    /**
     * The load outcome arrives as either onAdLoaded or onAdLoadFailed.
     */
    void onAdLoaded();

    void onAdLoadFailed(SdkError error);

    void onAdDisplayed();

    void onAdDisplayFailed(SdkError error);

    void onAdClicked();
}
