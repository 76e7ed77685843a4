/*
 * Defines the public face of a native ad loader: a static load that checks context, ad unit id,
 * callback and thread, then starts a NativeAdLoaderImpl, plus abstract methods to query readiness,
 * set a listener, show into a container with a view binder and destroy.
 */
package com.brinerix.sdk.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.callback.NativeAdLoadCallback;
import com.brinerix.sdk.internal.NativeAdLoaderImpl;
import com.brinerix.sdk.listener.BeesNativeAdListener;

import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.manager.nativead.BeesNativeViewBinder;

public abstract class BeesNativeAdLoader {
    @MainThread
    @NonNull
    public static BeesNativeAdLoader load(@NonNull Context context, @NonNull String adUnitId, @NonNull NativeAdLoadCallback callback) {
        AdsUtils.checkNotNull(context, "Context cannot be null.");
        AdsUtils.checkNotEmpty(adUnitId, "AdUnitId cannot be null.");
        AdsUtils.checkNotNull(callback, "AdCallback cannot be null.");
        AdsUtils.checkMainThread();

        // The loader is returned at once while loading is still under way; the caller should check
        // isReady or wait for the callback before calling show.
        NativeAdLoaderImpl nativeAdLoader = new NativeAdLoaderImpl(context, adUnitId);
        nativeAdLoader.loadAd(callback);
        return nativeAdLoader;
    }

    @NonNull
    public abstract String getAdUnitId();

    public abstract boolean isReady();

    @MainThread
    public abstract void setAdListener(@Nullable BeesNativeAdListener listener);

    @MainThread
    public abstract void show(@NonNull ViewGroup adContainer, @NonNull BeesNativeViewBinder viewBinder);

    @MainThread
    public abstract void destroy();
}
