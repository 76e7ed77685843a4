/*
 * Loads native ads through a NativeAdsManager, hands the loaded BeesNativeAd to a one-shot
 * callback, and renders it into a caller's container with a view binder. A load success event
 * counts as success only when the manager actually holds a native ad; otherwise it becomes a
 * not-filled error. A separate listener receives impression, display-failure and click events.
 * There is no hidden event here, so the listener stays until destroy clears it. setAdListener,
 * show and destroy run their work through TaskManager.runMainThread, while loadAd and isReady act
 * on the caller's thread.
 */
package com.brinerix.sdk.internal;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.ads.BeesNativeAdLoader;
import com.brinerix.sdk.callback.NativeAdLoadCallback;
import com.brinerix.sdk.listener.BeesNativeAdListener;

import com.brinerix.sdk.common.error.SdkError;
import org.wgt.ads.common.log.AdsLog;
import com.brinerix.sdk.common.task.TaskManager;
import org.wgt.ads.core.listener.AdsAdapterListener;
import org.wgt.ads.core.manager.nativead.BeesNativeAd;
import org.wgt.ads.core.manager.nativead.BeesNativeViewBinder;
import org.wgt.ads.core.manager.nativead.NativeAdsManager;

public final class NativeAdLoaderImpl extends BeesNativeAdLoader {
    private final NativeAdsManager adsManager;
    /**
     * Pending load callback; cleared after whichever result is delivered first: success,
     * not-filled or failure.
     */
    private AdLoadCallback callback;
    /**
     * Native event listener; only destroy resets it.
     */
    private BeesNativeAdListener listener;

    public NativeAdLoaderImpl(Context context, String adUnitId) {
        AdsLog.dTag("BeesNativeAdLoader", "Ad(context=%s, adUnitId=%s)", context, adUnitId);
        adsManager = new NativeAdsManager(context, adUnitId);
        adsManager.setListener(new AdsAdapterListener() {
            @Override
            public void onAdLoaded() {
                // Unlike the other events, nothing is logged when callback is null, so a load
                // event with nobody waiting is silent.
                if (callback != null) {
                    // The success event alone does not decide the outcome: the ad is fetched from
                    // the manager, and a null result is reported as a fill failure rather than
                    // passed on as a null ad.
                    BeesNativeAd nativeAd = adsManager.getNativeAd();
                    if (nativeAd != null) {
                        AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, callback=%s)", adUnitId, "onAdLoaded", callback);
                        callback.onAdLoaded(nativeAd);
                    } else {
                        // Example: the manager reports loaded but getNativeAd returns null, so the
                        // callback gets onAdLoadFailed with the not-fill error instead of
                        // onAdLoaded.
                        SdkError error = SdkError.createAdNotFillError();
                        AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)", adUnitId, "onAdLoadFailed", error, callback);
                        callback.onAdLoadFailed(error);
                    }
                    // Cleared on both branches so each loadAd call is answered once.
                    callback = null;
                }
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)", adUnitId, "onAdLoadFailed", error, callback);
                if (callback != null) {
                    // A failure that arrives while no load is pending is logged and dropped.
                    callback.onAdLoadFailed(error);
                    callback = null;
                }
            }

            @Override
            public void onAdImpression() {
                AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdDisplayed", listener);
                if (listener != null) {
                    // Impression, display failure and click are forwarded without clearing the
                    // listener, so repeated events on the same ad all reach it.
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdDisplayFailed(SdkError error) {
                AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, error=%s, listener=%s)", adUnitId, "onAdDisplayFailed", error, listener);
                if (listener != null) {
                    listener.onAdDisplayFailed(error);
                }
            }

            @Override
            public void onAdClicked() {
                AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, listener=%s)", adUnitId, "onAdClicked", listener);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    public void loadAd(NativeAdLoadCallback callback) {
        AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, callback=%s) start loading..", adsManager.getAdUnitId(), callback);
        // A second loadAd before the first finishes drops the first callback.
        this.callback = callback;
        adsManager.loadAd();
    }

    @Override
    public String getAdUnitId() {
        return adsManager.getAdUnitId();
    }

    @Override
    public void setAdListener(BeesNativeAdListener listener) {
        TaskManager.getInstance().runMainThread(() -> {
            AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, listener=%s) start listener...", adsManager.getAdUnitId(), listener);
            this.listener = listener;
        });
    }

    @Override
    public boolean isReady() {
        // Asks the manager directly on the caller's thread, without going through runMainThread.
        return adsManager.isAdReady();
    }

    @Override
    public void show(ViewGroup container, BeesNativeViewBinder binder) {
        TaskManager.getInstance().runMainThread(() -> {
            AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=showAd, container=%s, binder=%s)", adsManager.getAdUnitId(), container, binder);
            // Rendering into container with binder is left entirely to the manager's showAd,
            // inside the queued task.
            adsManager.showAd(container, binder);
        });
    }

    @Override
    public void destroy() {
        TaskManager.getInstance().runMainThread(() -> {
            AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=destroy)", adsManager.getAdUnitId());
            // The listener is cleared before the manager is destroyed, so events raised during
            // destroy are only logged and not forwarded.
            listener = null;
            adsManager.destroy();
        });
    }
}
