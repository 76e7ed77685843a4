/*
 * Turns Google's app-open load callback into calls on a BeesSplashAdLoadListener. Each result goes
 * first to the superclass, then to a debug log under the splash tag. A loaded ad is passed on
 * unchanged; a failure becomes its string form.
 */
package com.brinerix.sdk.loader;

import androidx.annotation.NonNull;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class SplashAdLoadCallbackAdapter extends AppOpenAd.AppOpenAdLoadCallback {
  private static final String TAG = "Splash";

  public final BeesSplashAdLoadListener listener;

  public SplashAdLoadCallbackAdapter(BeesSplashAdLoadListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    super.onAdFailedToLoad(loadAdError);
    BeesLog.d(TAG, "onAdFailedToLoad: " + loadAdError);
    // Only the error's text reaches the listener.
    listener.onAdLoadFailed(loadAdError.toString());
  }

  @Override
  public final void onAdLoaded(@NonNull AppOpenAd ad) {
    super.onAdLoaded(ad);
    BeesLog.d(TAG, "onAdLoaded: " + ad.getResponseInfo());
    listener.onAdLoadSuccess(ad);
  }
}
