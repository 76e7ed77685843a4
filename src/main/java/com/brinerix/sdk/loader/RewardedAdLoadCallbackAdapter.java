/*
 * Turns Google's rewarded load callback into calls on a BeesRewardedAdLoadListener. Each result
 * goes to the superclass first, then to a debug log under the rewarded tag. A loaded ad is passed
 * on unchanged; a failure is reduced to its string form.
 */
package com.brinerix.sdk.loader;

import androidx.annotation.NonNull;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdLoadCallbackAdapter extends RewardedAdLoadCallback {
  private static final String TAG = "Rewarded";

  public final BeesRewardedAdLoadListener listener;

  public RewardedAdLoadCallbackAdapter(BeesRewardedAdLoadListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    super.onAdFailedToLoad(loadAdError);
    BeesLog.d(TAG, "onAdFailedToLoad: " + loadAdError);
    // The listener receives only the text form of the error.
    listener.onAdLoadFailed(loadAdError.toString());
  }

  @Override
  public final void onAdLoaded(@NonNull RewardedAd ad) {
    super.onAdLoaded(ad);
    BeesLog.d(TAG, "onAdLoaded: " + ad.getResponseInfo());
    listener.onAdLoadSuccess(ad);
  }
}
