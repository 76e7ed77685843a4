/*
 * Turns Google's interstitial load callback into calls on a BeesInterstitialAdLoadListener. Each
 * result is first passed to the superclass, then logged under the interstitial tag. A loaded ad is
 * handed on as is; a failure is reduced to its string form.
 */
package com.brinerix.sdk.loader;

import androidx.annotation.NonNull;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class InterstitialAdLoadCallbackAdapter extends AdManagerInterstitialAdLoadCallback {
  private static final String TAG = "Interstitial";

  public final BeesInterstitialAdLoadListener listener;

  public InterstitialAdLoadCallbackAdapter(BeesInterstitialAdLoadListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    super.onAdFailedToLoad(loadAdError);
    BeesLog.d(TAG, "onAdFailedToLoad: " + loadAdError);
    // Only the error's text reaches the listener, not the LoadAdError object.
    listener.onAdLoadFailed(loadAdError.toString());
  }

  @Override
  public final void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
    super.onAdLoaded(ad);
    BeesLog.d(TAG, "onAdLoaded: " + ad.getResponseInfo());
    listener.onAdLoadSuccess(ad);
  }
}
