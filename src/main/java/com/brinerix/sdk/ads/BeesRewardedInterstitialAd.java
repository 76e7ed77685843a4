/*
 * Defines the public face of a rewarded interstitial ad: a static load that checks its arguments
 * and the main thread, then starts a BeesRewardedInterstitialAdImpl and reports through the
 * callback, plus abstract methods for the ad unit id, showing and a rewarded listener.
 */
package com.brinerix.sdk.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.callback.RewardedInterstitialAdLoadCallback;
import com.brinerix.sdk.internal.BeesRewardedInterstitialAdImpl;
import com.brinerix.sdk.listener.BeesRewardedListener;

import org.wgt.ads.core.AdsUtils;

public abstract class BeesRewardedInterstitialAd {

    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull RewardedInterstitialAdLoadCallback callback) {
        AdsUtils.checkNotNull(context, "Context cannot be null.");
        AdsUtils.checkNotEmpty(adUnitId, "AdUnitId cannot be null.");
        AdsUtils.checkNotNull(callback, "AdCallback cannot be null.");
        AdsUtils.checkMainThread();

        new BeesRewardedInterstitialAdImpl(context, adUnitId).loadAd(callback);
    }

    @NonNull
    public abstract String getAdUnitId();

    public abstract void show(@NonNull Activity activity);

    public abstract void setAdListener(@Nullable BeesRewardedListener listener);
}
