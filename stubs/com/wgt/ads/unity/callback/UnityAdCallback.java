// Stand-in for the Unity bridge (the maker's own library, not served here): the events Unity hears of an ad.
package com.wgt.ads.unity.callback;

public interface UnityAdCallback {
    void onAdLoadSuccess();

    void onAdLoadFailed(String error);

    void onAdClicked();

    void onAdImpression();

    void onAdShowed();

    void onAdShowFailed(String error);

    void onAdDismissed();
}
