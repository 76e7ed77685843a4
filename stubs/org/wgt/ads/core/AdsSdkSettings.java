// Stand-in for the ad core's SDK settings (the maker's own library, not served here).
package org.wgt.ads.core;

public final class AdsSdkSettings {
    private String appId;
    private String appKey;
    private String apiName;
    private String name;
    private String version;
    private boolean loggingEnabled;
    private boolean debuggerEnabled;
    private boolean muted;
    private boolean testMode;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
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

    @Override
    public String toString() {
        return "AdsSdkSettings{appId=" + appId + ", appKey=" + appKey + ", apiName=" + apiName
                + ", name=" + name + ", version=" + version + "}";
    }
}
