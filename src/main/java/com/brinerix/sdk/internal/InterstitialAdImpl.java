/*
 * Wraps a FullscreenAdsManager built for the interstitial format, relaying its adapter events to a
 * one-shot load callback and a per-show listener. loadAd stores the callback and starts the
 * manager's load; the first load success or failure reaches the callback, which is then cleared.
 * setAdListener stores a listener that receives display, display-failure, impression, click and
 * hidden events, and onAdHidden clears it. show checks the activity and then asks the manager to
 * display through TaskManager's main-thread runner. The adapter listener reads both fields at
 * event time, so whatever was last assigned receives each event.
 */
package com.brinerix.sdk.internal;

import android.app.Activity;
import android.content.Context;

import com.brinerix.sdk.ads.BeesInterstitialAd;
import com.brinerix.sdk.callback.InterstitialAdLoadCallback;
import com.brinerix.sdk.listener.BrineRixListener;

import org.wgt.ads.common.bean.AdsFormat;
import com.brinerix.sdk.common.error.SdkError;
import org.wgt.ads.common.log.AdsLog;
import com.brinerix.sdk.common.task.TaskManager;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.listener.AdsAdapterListener;
import org.wgt.ads.core.manager.fullscreen.FullscreenAdsManager;

public final class InterstitialAdImpl extends BeesInterstitialAd {
    private final FullscreenAdsManager adsManager;
    /**
     * Pending load callback; set by loadAd and cleared by the first load result.
     */
    private AdLoadCallback callback;
    private BrineRixListener listener;

    public InterstitialAdImpl(Context context, String adUnitId) {
        AdsLog.dTag("BeesInterstitialAd", "Ad(context=%s, adUnitId=%s)", context, adUnitId);
        adsManager = new FullscreenAdsManager(context, AdsFormat.INTERSTITIAL, adUnitId);
        // Registered once in the constructor; every manager event for this ad goes through this
        // anonymous listener.
        adsManager.setListener(new AdsAdapterListener() {
            @Override
            public void onAdLoaded() {
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, callback=%s)", adUnitId, "onAdLoaded", callback);
                if (callback != null) {
                    // Fires at most once per load(): the callback is nulled right after, so
                    // repeated load events without a new loadAd call are only logged.
                    callback.onAdLoaded(InterstitialAdImpl.this);
                    callback = null;
                }
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)", adUnitId, "onAdLoadFailed", error, callback);
                if (callback != null) {
                    // Failure also clears the callback, so a retry needs a new loadAd call to get
                    // any answer.
                    callback.onAdLoadFailed(error);
                    callback = null;
                }
            }

            @Override
            public void onAdDisplayed() {
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdDisplayed", listener);
                if (listener != null) {
                    listener.onAdDisplayed();
                }
            }

            @Override
            public void onAdDisplayFailed(SdkError error) {
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdDisplayFailed", listener);
                if (listener != null) {
                    // The listener is kept after a display failure; only onAdHidden clears it.
                    listener.onAdDisplayFailed(error);
                }
            }

            @Override
            public void onAdImpression() {
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdImpression", listener);
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdClicked", listener);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdHidden() {
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdHidden", listener);
                if (listener != null) {
                    listener.onAdHidden();
                    // Clearing after hidden ties one listener to one show cycle; set it again
                    // before the next show.
                    listener = null;
                }
            }
        });
    }

    public void loadAd(InterstitialAdLoadCallback callback) {
        AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, callback=%s) start loading...", adsManager.getAdUnitId(), callback);
        // Set before the manager starts loading so the result event finds it; calling loadAd again
        // before the result replaces it, and the earlier callback never hears back.
        this.callback = callback;
        adsManager.loadAd();
    }

    @Override
    public String getAdUnitId() {
        return adsManager.getAdUnitId();
    }

    @Override
    public void setAdListener(BrineRixListener listener) {
        TaskManager.getInstance().runMainThread(() -> {
            AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, listener=%s) start listener...", adsManager.getAdUnitId(), listener);
            // Assignment happens inside the runMainThread task, while loadAd writes callback
            // directly on the caller's thread.
            this.listener = listener;
        });
    }

    @Override
    public void show(Activity activity) {
        // A null activity is rejected on the caller's thread before anything is queued.
        AdsUtils.checkNotNull(activity, "Activity cannot be null.");
        TaskManager.getInstance().runMainThread(() -> {
            AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, activity=%s) start showing...", adsManager.getAdUnitId(), activity);
            TaskManager.getInstance().runMainThread(() -> {
                adsManager.showAd(activity);
            });
        });
    }
}
