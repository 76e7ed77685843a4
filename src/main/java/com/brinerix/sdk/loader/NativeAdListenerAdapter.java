/*
 * Relays Google native-ad load results and ad events to a BeesNativeAdListener. As
 * OnNativeAdLoadedListener it passes each loaded NativeAd straight through. As AdListener it calls
 * the superclass, logs under the native tag, then forwards each event. A failure is reported
 * twice: first as the LoadAdError through the empty-by-default onAdFailedToLoad hook, then as text
 * through onAdLoadFailed.
 */
package com.brinerix.sdk.loader;

import androidx.annotation.NonNull;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * An adapter that converts events from a basic {@link AdListener} into
 * events for a more feature-filled {@link BeesNativeAdListener}.
 */
public final class NativeAdListenerAdapter extends AdListener implements NativeAd.OnNativeAdLoadedListener {

    private static final String TAG = "Native";

    @NonNull
    public final BeesNativeAdListener listener;

    public NativeAdListenerAdapter(@NonNull BeesNativeAdListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * OnNativeAdLoadedListener is an interface, so unlike the AdListener overrides there is no
     * superclass call here.
     */
    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        BeesLog.d(TAG, "onNativeAdLoaded: " + nativeAd.getResponseInfo());
        // Resolves to the onAdLoadSuccess(NativeAd) overload inherited from
        // BeesNativeAdLoadListener, not the BeesNativeAd one.
        listener.onAdLoadSuccess(nativeAd);
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        BeesLog.d(TAG, "onAdFailedToLoad: " + loadAdError);
        // The object form goes first, so implementers that override this hook see the error before
        // the string callback arrives.
        listener.onAdFailedToLoad(loadAdError);
        listener.onAdLoadFailed(loadAdError.toString());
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
}
