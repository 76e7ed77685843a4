package com.brinerix.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.common.task.TaskManager;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Map;

/**
 * Writes a load's data into its request's custom targeting, then runs the load on the main looper.
 */
public final class AdRequestPreparer {

    private static final String TAG = "AdRequestPreparer";

    /**
     * Each entry is written as a string beside the targeting already on the request; the load
     * always runs later, posted to the main looper.
     */
    public static void prepare(@NonNull String placement,
                               @Nullable Map<String, Object> dataMaps,
                               @NonNull AdManagerAdRequest request,
                               @NonNull Runnable load) {
        Bundle customTargeting = request.getCustomTargeting();
        if (dataMaps != null) {
            for (Map.Entry<String, Object> entry : dataMaps.entrySet()) {
                // String.valueOf turns a null value into the text "null", and a key already in the
                // targeting is replaced.
                customTargeting.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // placement is used only in this log line; it does not reach the request.
        BeesLog.d(TAG, "Prepared " + placement + ": " + customTargeting);
        TaskManager.getInstance().runMainThread(load);
    }
}
