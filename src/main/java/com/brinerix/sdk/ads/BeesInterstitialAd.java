/*
 * Defines the public face of an interstitial ad: a static load that checks its arguments and the
 * thread, then starts an InterstitialAdImpl, plus abstract accessors for the ad unit id, showing
 * and event listening. The loaded ad is delivered through the callback, not returned.
 */
package com.brinerix.sdk.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.callback.InterstitialAdLoadCallback;
import com.brinerix.sdk.internal.InterstitialAdImpl;
import com.brinerix.sdk.listener.BrineRixListener;

import org.wgt.ads.core.AdsUtils;

public abstract class BeesInterstitialAd {

    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull InterstitialAdLoadCallback callback) {
        AdsUtils.checkNotNull(context, "Context cannot be null.");
        AdsUtils.checkNotEmpty(adUnitId, "AdUnitId cannot be null.");
        AdsUtils.checkNotNull(callback, "AdCallback cannot be null.");
        // The checks run in this order, so a null context is reported before a thread problem.
        AdsUtils.checkMainThread();

        new InterstitialAdImpl(context, adUnitId).loadAd(callback);
    }

    @NonNull
    public abstract String getAdUnitId();

    public abstract void show(@NonNull Activity activity);

    public abstract void setAdListener(@Nullable BrineRixListener listener);
}
