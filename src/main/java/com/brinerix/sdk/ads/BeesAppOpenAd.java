/*
 * Entry point for app-open ads: a static load checks its arguments and the calling thread, then
 * starts a new implementation object whose result reaches the caller only through the callback.
 */
package com.brinerix.sdk.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.callback.AppOpenAdLoadCallback;
import com.brinerix.sdk.internal.AppOpenAdImpl;
import com.brinerix.sdk.listener.BrineRixListener;

import org.wgt.ads.core.AdsUtils;

public abstract class BeesAppOpenAd {

    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AppOpenAdLoadCallback callback) {
        AdsUtils.checkNotNull(context, "Context cannot be null.");
        AdsUtils.checkNotEmpty(adUnitId, "AdUnitId cannot be null.");
        AdsUtils.checkNotNull(callback, "AdCallback cannot be null.");
        // Checked last, after the context, the ad unit id and the callback.
        AdsUtils.checkMainThread();

        new AppOpenAdImpl(context, adUnitId).load(callback);
    }

    @NonNull
    public abstract String getAdUnitId();

    public abstract void show(@NonNull Activity activity);

    /**
     * Accepts null, per its annotation.
     */
    public abstract void setAdListener(@Nullable BrineRixListener listener);
}
