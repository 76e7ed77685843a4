package com.brinerix.sdk.listener;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/**
 * Load callbacks for a rewarded interstitial ad; failure arrives as the error's string form.
 */
public interface BeesRewardedInterstitialAdLoadListener {

    /**
     * The loaded ad is passed on as the platform's own RewardedInterstitialAd type.
     */
    void onAdLoadSuccess(RewardedInterstitialAd ad);

    void onAdLoadFailed(String errorMessage);

}
