// Stand-in for the Unity bridge (the maker's own library, not served here): the splash base.
package com.wgt.ads.unity.ad;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.wgt.ads.unity.callback.UnityAdCallback;

public abstract class UnitySplashAd extends UnityBaseAd {
    protected AppOpenAd mAppOpenAd;

    public UnitySplashAd(Activity activity, UnityAdCallback adCallback) {
        super(activity, adCallback);
    }

    public abstract void loadSplashAd(Activity activity, String placement);

    public void showAd() {
        showFullScreenAd(mAppOpenAd);
    }
}
