// Stand-in for the Unity bridge (the maker's own library, not served here): what every Unity ad holds.
package com.wgt.ads.unity.ad;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenAd;
import com.wgt.ads.unity.callback.UnityAdCallback;

public abstract class UnityBaseAd {
    protected final Activity mActivity;
    protected final UnityAdCallback mAdCallback;

    protected UnityBaseAd(Activity activity, UnityAdCallback adCallback) {
        this.mActivity = activity;
        this.mAdCallback = adCallback;
    }

    /**
     * Unity hears of an ad on a thread of its own, never on the thread that raised the event.
     */
    protected void runNewThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * Shows the held ad on the UI thread; with no ad held, Unity hears the show failed.
     */
    protected void showFullScreenAd(FullScreenAd ad) {
        if (ad == null || mActivity == null) {
            runNewThread(() -> {
                if (mAdCallback != null) {
                    mAdCallback.onAdShowFailed("No ad is loaded to show.");
                }
            });
            return;
        }
        mActivity.runOnUiThread(() -> ad.show(mActivity));
    }
}
