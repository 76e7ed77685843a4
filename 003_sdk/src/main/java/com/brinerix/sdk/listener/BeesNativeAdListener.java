package com.brinerix.sdk.listener;

import com.google.android.gms.ads.LoadAdError;

/**
 * Adds raw failure and lifecycle events; on failure both onAdFailedToLoad and onAdLoadFailed fire.
 */
public interface BeesNativeAdListener extends BeesNativeAdLoadListener{
    void onAdFailedToLoad(LoadAdError error);

    void onAdImpression();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
