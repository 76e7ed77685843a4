// Stand-in for the Unity bridge (the maker's own library, not served here): the rewarded interstitial base.
package com.wgt.ads.unity.ad;

import android.app.Activity;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.wgt.ads.unity.callback.UnityRewardedAdCallback;

public abstract class UnityRewardedInterstitialAd extends UnityBaseAd {
    protected RewardedInterstitialAd mRewardedInterstitialAd;

    public UnityRewardedInterstitialAd(Activity activity, UnityRewardedAdCallback adCallback) {
        super(activity, adCallback);
    }

    public abstract void loadRewardedInterstitialAd(Activity activity, String adUnitId);

    public void showAd() {
        showFullScreenAd(mRewardedInterstitialAd);
    }
}
