// Stand-in for the Unity bridge (the maker's own library, not served here): a rewarded ad's events.
package com.wgt.ads.unity.callback;

public interface UnityRewardedAdCallback extends UnityAdCallback {
}
