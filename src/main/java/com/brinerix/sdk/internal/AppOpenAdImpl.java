/*
 * Wraps a FullscreenAdsManager built for the app-open format and forwards its adapter events to
 * two caller-supplied targets. A load callback set by load receives only the outcome of that load
 * and is then cleared. A listener set by setAdListener receives display, display-failure,
 * impression, click and hidden events until onAdHidden clears it. The adapter listener registered
 * in the constructor is the only bridge between the manager and these two fields. The usual order
 * is load, then setAdListener, then show, and the listener must be set again before each later
 * show.
 */
package com.brinerix.sdk.internal;

import android.app.Activity;
import android.content.Context;

import com.brinerix.sdk.ads.BeesAppOpenAd;
import com.brinerix.sdk.callback.AppOpenAdLoadCallback;
import com.brinerix.sdk.listener.BrineRixListener;

import org.wgt.ads.common.bean.AdsFormat;
import com.brinerix.sdk.common.error.SdkError;
import org.wgt.ads.common.log.AdsLog;
import com.brinerix.sdk.common.task.TaskManager;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.listener.AdsAdapterListener;
import org.wgt.ads.core.manager.fullscreen.FullscreenAdsManager;

public final class AppOpenAdImpl extends BeesAppOpenAd {
    private final FullscreenAdsManager adsManager;
    /**
     * Pending load callback: set by load and cleared by the first load success or failure event.
     */
    private AdLoadCallback callback;
    /**
     * Listener for display events; onAdHidden sets it back to null.
     */
    private BrineRixListener listener;

    public AppOpenAdImpl(Context context, String adUnitId) {
        AdsLog.dTag("BeesAppOpenAd", "Ad(context=%s, adUnitId=%s)", context, adUnitId);
        adsManager = new FullscreenAdsManager(context, AdsFormat.APP_OPEN, adUnitId);
        // One adapter listener serves the whole lifetime of this object and reads callback and
        // listener at event time, so later reassignments of those fields take effect on the next
        // event.
        adsManager.setListener(new AdsAdapterListener() {
            @Override
            public void onAdLoaded() {
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, callback=%s)", adUnitId, "onAdLoaded", callback);
                if (callback != null) {
                    // Passes this wrapper, not the manager, so the caller gets the BeesAppOpenAd
                    // it can show; clearing afterwards means a repeated load event without a new
                    // load call is only logged.
                    callback.onAdLoaded(AppOpenAdImpl.this);
                    callback = null;
                }
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)", adUnitId, "onAdLoadFailed", error, callback);
                if (callback != null) {
                    callback.onAdLoadFailed(error);
                    callback = null;
                }
            }

            @Override
            public void onAdDisplayed() {
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdDisplayed", listener);
                if (listener != null) {
                    // Display events leave the listener in place, so the impression, click and
                    // hidden events of the same show still reach it.
                    listener.onAdDisplayed();
                }
            }

            @Override
            public void onAdDisplayFailed(SdkError error) {
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdDisplayFailed", listener);
                if (listener != null) {
                    listener.onAdDisplayFailed(error);
                }
            }

            @Override
            public void onAdImpression() {
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdImpression", listener);
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdClicked", listener);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdHidden() {
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdHidden", listener);
                if (listener != null) {
                    listener.onAdHidden();
                    // Cleared after hidden, so one listener covers one show; a later show needs
                    // setAdListener again, or its events are only logged.
                    listener = null;
                }
            }
        });
    }

    public void load(AppOpenAdLoadCallback callback) {
        AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, listener=%s) start loading...", adsManager.getAdUnitId(), callback);
        // Assigned on the caller's thread before loadAd starts, so the result event can find it; a
        // second load before the first result replaces the earlier callback, which then never
        // hears back.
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
            AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, listener=%s) start listener...", adsManager.getAdUnitId(), listener);
            // Written inside the runMainThread task, unlike callback in load, which is set
            // directly on the caller's thread.
            this.listener = listener;
        });
    }

    @Override
    public void show(Activity activity) {
        // A null activity is rejected here on the caller's thread, before any task is queued.
        AdsUtils.checkNotNull(activity, "Activity cannot be null.");
        TaskManager.getInstance().runMainThread(() -> {
            AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, activity=%s) start showing...", adsManager.getAdUnitId(), activity);
            adsManager.showAd(activity);
        });
    }
}
