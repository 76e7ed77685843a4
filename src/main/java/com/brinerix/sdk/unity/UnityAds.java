/*
 * Creates and starts the shared BeesSdk on the main thread and forwards test-mode changes to it.
 * initialize stores the instance in a static field that setTestMode reads, so test mode applies
 * only after an initialize task has run.
 */
package com.brinerix.sdk.unity;

import android.content.Context;

import com.brinerix.sdk.BeesSdk;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import org.wgt.ads.common.log.AdsLog;
import com.brinerix.sdk.common.task.TaskManager;

/**
 * UnityAds 模块
 */
public class UnityAds {

    private static BeesSdk ADS_SDK;

    /**
     * 在主线程上初始化SDK
     *
     * @param context  Context
     * @param appID    申请的APP ID
     * @param listener 初始化回调{@link OnSdkInitializationListener}
     */
    public static void initialize(Context context, String appID, OnSdkInitializationListener listener) {
        TaskManager.getInstance().runMainThread(() -> {
            BeesSdk instance = BeesSdk.getInstance(context, appID);
            ADS_SDK = instance;
            if (instance != null) {
                instance.initialize(listener);
            }
        });
    }

    public static void setTestMode(Context context, boolean isTestMode) {
        AdsLog.vTag("UnityAds", "set test mode: " + isTestMode);
        TaskManager.getInstance().runMainThread(() -> {
            // Silently does nothing before initialize has run, or when getInstance returned null.
            if (ADS_SDK != null) {
                ADS_SDK.setTestMode(isTestMode);
            }
        });
    }
}
