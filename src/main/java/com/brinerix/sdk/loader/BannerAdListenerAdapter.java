/*
 * Bridges Google's banner AdListener events to a BeesBannerAdLoadListener. Each override first
 * calls the superclass, then writes a debug line under the banner tag, then forwards the event. On
 * success it hands over the loader's AdManagerAdView, so it needs the loader as well as the
 * listener. On failure it passes the LoadAdError's string form instead of the object.
 */
package com.brinerix.sdk.loader;

import androidx.annotation.NonNull;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * An adapter that converts events from a basic {@link AdListener} into
 * events for a more feature-filled {@link BeesBannerAdLoadListener}.
 */
public final class BannerAdListenerAdapter extends AdListener {

    /**
     * Log tag shared with BrineRixBannerLoader so both write under one name.
     */
    private static final String TAG = "Banner";

    @NonNull
    public final BeesBannerAdLoadListener listener;
    /**
     * Read only when a load succeeds, to fetch the view that just loaded. That only holds if this
     * adapter is attached to this same loader's view, as the loader's listener overload arranges.
     */
    @NonNull
    public final BrineRixBannerLoader loader;

    public BannerAdListenerAdapter(@NonNull BrineRixBannerLoader loader,
                                   @NonNull BeesBannerAdLoadListener listener) {
        super();
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        BeesLog.d(TAG, "onAdFailedToLoad: " + loadAdError);
        // The listener receives only the text form of the error, never the LoadAdError object
        // itself.
        listener.onAdLoadFailed(loadAdError.toString());
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // AdListener.onAdLoaded carries no arguments, so the response info and the view are both
        // taken from the loader.
        BeesLog.d(TAG, "onAdLoaded: " + loader.adView.getResponseInfo());
        listener.onAdLoadSuccess(loader.adView);
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        BeesLog.d(TAG, "onAdClicked:");
        listener.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        BeesLog.d(TAG, "onAdClosed:");
        listener.onAdClosed();
    }
    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        BeesLog.d(TAG, "onAdImpression:");
        listener.onAdImpression();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        BeesLog.d(TAG, "onAdOpened:");
        listener.onAdOpened();
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        super.onAdSwipeGestureClicked();
        BeesLog.d(TAG, "onAdSwipeGestureClicked:");
        listener.onAdSwipeGestureClicked();
    }
}
