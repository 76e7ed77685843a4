package com.brinerix.sdk.internal;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import org.wgt.ads.common.error.AdsError;

/**
 * Load outcome is reported through exactly one of these two methods, both expected on the main
 * thread.
 */
public abstract class AdLoadCallback<AD> {
    @MainThread
    public abstract void onAdLoaded(@NonNull AD ad);

    @MainThread
    public abstract void onAdLoadFailed(@NonNull AdsError error);
}
