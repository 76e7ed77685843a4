/*
 * Generic callback with one success and one failure method, both marked to run on the main thread.
 */
package com.brinerix.sdk.internal;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.brinerix.sdk.common.error.SdkError;

public abstract class AdLoadCallback<AD> {
    @MainThread
    public abstract void onAdLoaded(@NonNull AD ad);

    @MainThread
    public abstract void onAdLoadFailed(@NonNull SdkError error);
}
