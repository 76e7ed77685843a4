// Stand-in for the Unity bridge (the maker's own library, not served here): the interstitial base.
package com.wgt.ads.unity.ad;

import android.app.Activity;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.wgt.ads.unity.callback.UnityAdCallback;

public abstract class UnityInterstitialAd extends UnityBaseAd {
    protected AdManagerInterstitialAd mInterstitialAd;

    public UnityInterstitialAd(Activity activity, UnityAdCallback adCallback) {
        super(activity, adCallback);
    }

    public abstract void loadInterstitialAd(Activity activity, String adUnitId);

    public void showAd() {
        showFullScreenAd(mInterstitialAd);
    }
}
