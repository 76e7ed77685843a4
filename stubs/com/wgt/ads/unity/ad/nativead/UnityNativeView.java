// Stand-in for the Unity bridge (the maker's own library, not served here): the view a native ad is set on.
package com.wgt.ads.unity.ad.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityNativeView extends FrameLayout {
    private Object nativeAd;

    public UnityNativeView(Context context) {
        super(context);
    }

    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    public Object getNativeAd() {
        return nativeAd;
    }
}
