// Stand-in for the ad core's SDK (the maker's own library, not served here): one per process, that is
// per application context; initialize answers later on the main looper.
package org.wgt.ads.core;

import android.content.Context;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.common.task.TaskManager;

import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.common.utils.StringUtils;
import org.wgt.ads.core.listener.OnInitializationListener;

public final class AdsSdk {
    private static AdsSdk instance;

    private final Context appContext;
    private boolean initialized;
    private boolean loggingEnabled;
    private boolean debuggerEnabled;
    private boolean muted;
    private boolean testMode;

    private AdsSdk(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized AdsSdk getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new AdsSdk(appContext);
        }
        return instance;
    }

    public void initialize(AdsSdkSettings settings, OnInitializationListener listener) {
        AdsLog.dTag("AdsSdk", "initialize(settings=%s)", settings);
        TaskManager.getInstance().runMainThread(() -> {
            if (!StringUtils.isNotBlank(settings.getAppId())) {
                listener.onInitializeFailed(SdkError.createNoAppIdError());
                return;
            }
            loggingEnabled = settings.isLoggingEnabled();
            debuggerEnabled = settings.isDebuggerEnabled();
            muted = settings.isMuted();
            testMode = settings.isTestMode();
            initialized = true;
            listener.onInitializeSuccess();
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public boolean isDebuggerEnabled() {
        return debuggerEnabled;
    }

    public void setDebuggerEnabled(boolean debuggerEnabled) {
        this.debuggerEnabled = debuggerEnabled;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }
}
