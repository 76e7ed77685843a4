// Stand-in for the Unity bridge (the maker's own library, not served here): a native ad's events.
package com.wgt.ads.unity.callback;

public interface UnityNativeAdCallback extends UnityAdCallback {
    void onAdOpened();

    void onAdClosed();
}
