// Stand-in for the Unity bridge (the maker's own library, not served here): the banner base.
package com.wgt.ads.unity.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.wgt.ads.unity.callback.UnityBannerAdCallback;

public abstract class UnityBannerAd extends UnityBaseAd {
    protected AdManagerAdView mAdManagerAdView;

    public UnityBannerAd(Activity activity, UnityBannerAdCallback adCallback) {
        super(activity, adCallback);
    }

    public abstract void loadBannerAd(Activity activity, AdSize size, String adUnitId);

    /**
     * The banner sits at the bottom of the screen, centred, at its own size.
     */
    protected ViewGroup.LayoutParams getLayoutParams(Activity activity) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Makes the held banner visible on the UI thread.
     */
    public void showAd() {
        AdManagerAdView adView = mAdManagerAdView;
        if (adView != null) {
            adView.post(() -> adView.setVisibility(View.VISIBLE));
        }
    }
}
