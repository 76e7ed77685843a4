// Stand-in for the Unity bridge (the maker's own library, not served here): a banner's events.
package com.wgt.ads.unity.callback;

public interface UnityBannerAdCallback extends UnityAdCallback {
    void onAdOpened();

    void onAdClosed();
}
