// Stand-in for the Unity bridge (the maker's own library, not served here): the native base.
package com.wgt.ads.unity.ad;

import android.app.Activity;

import com.wgt.ads.unity.callback.UnityNativeAdCallback;

public abstract class UnityNativeAd extends UnityBaseAd {
    public UnityNativeAd(Activity activity, UnityNativeAdCallback adCallback) {
        super(activity, adCallback);
    }

    public abstract void loadNativeAd(Activity activity, String adUnitId);
}
