/*
 * Entry point for rewarded ads: load validates the context, ad unit id and callback, requires the
 * main thread, and then hands the request to a fresh implementation object.
 */
package com.brinerix.sdk.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.callback.RewardedAdLoadCallback;
import com.brinerix.sdk.internal.BeesRewardedAdImpl;
import com.brinerix.sdk.listener.BeesRewardedListener;

import org.wgt.ads.core.AdsUtils;

public abstract class BeesRewardedAd {

    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull RewardedAdLoadCallback callback) {
        AdsUtils.checkNotNull(context, "Context cannot be null.");
        AdsUtils.checkNotEmpty(adUnitId, "AdUnitId cannot be null.");
        AdsUtils.checkNotNull(callback, "AdCallback cannot be null.");
        AdsUtils.checkMainThread();

        // Nothing here keeps the implementation; the loaded ad reaches the caller through the
        // callback.
        new BeesRewardedAdImpl(context, adUnitId).loadAd(callback);
    }

    @NonNull
    public abstract String getAdUnitId();

    public abstract void show(@NonNull Activity activity);

    /**
     * Takes the rewarded-specific listener type, and also null per its annotation.
     */
    public abstract void setAdListener(@Nullable BeesRewardedListener listener);
}
