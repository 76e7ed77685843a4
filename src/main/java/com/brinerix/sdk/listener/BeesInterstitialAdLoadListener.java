/*
 * Receives the result of an interstitial load: either the loaded ad, or the failure as text.
 */
package com.brinerix.sdk.listener;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public interface BeesInterstitialAdLoadListener {

    void onAdLoadSuccess(AdManagerInterstitialAd ad);

    void onAdLoadFailed(String errorMessage);

}
