// Stand-in for the Unity bridge (the maker's own library, not served here): the rewarded base.
package com.wgt.ads.unity.ad;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.wgt.ads.unity.callback.UnityRewardedAdCallback;

public abstract class UnityRewardedAd extends UnityBaseAd {
    protected RewardedAd mRewardedAd;

    public UnityRewardedAd(Activity activity, UnityRewardedAdCallback adCallback) {
        super(activity, adCallback);
    }

    public abstract void loadRewardedAd(Activity activity, String adUnitId);

    public void showAd() {
        showFullScreenAd(mRewardedAd);
    }
}
