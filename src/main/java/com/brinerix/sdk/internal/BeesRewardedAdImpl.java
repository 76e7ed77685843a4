/*
 * Wraps a FullscreenAdsManager set to the REWARDED format for a single ad unit and relays its
 * events to two caller-supplied holders. Load outcomes go to the callback stored by loadAd, and
 * display-lifecycle events (shown, failed to show, impression, click, reward, hidden) go to the
 * listener set through setAdListener. The expected order is loadAd, wait for onAdLoaded, then show
 * with a non-null Activity.
 */
package com.brinerix.sdk.internal;

import android.app.Activity;
import android.content.Context;

import com.brinerix.sdk.ads.BeesRewardedAd;
import com.brinerix.sdk.callback.RewardedAdLoadCallback;
import com.brinerix.sdk.listener.BeesRewardedListener;

import org.wgt.ads.common.bean.AdsFormat;
import com.brinerix.sdk.common.error.SdkError;
import org.wgt.ads.common.log.AdsLog;
import com.brinerix.sdk.common.task.TaskManager;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.listener.AdsAdapterListener;
import org.wgt.ads.core.manager.fullscreen.FullscreenAdsManager;

public final class BeesRewardedAdImpl extends BeesRewardedAd {

    private static final String TAG = "BeesRewardedAd";

    /**
     * Created once in the constructor and does the loading and showing. This class keeps no ad
     * state of its own beyond the two holders below.
     */
    private final FullscreenAdsManager adsManager;
    /**
     * Callback of the latest loadAd call, kept until the manager reports a load outcome; null when
     * no load is waiting.
     */
    private AdLoadCallback loadCallback;
    /**
     * Target for display events. It stays null until setAdListener's main-thread task runs, and is
     * reset to null after onAdHidden.
     */
    private BeesRewardedListener adListener;

    public BeesRewardedAdImpl(Context context, String adUnitId) {
        AdsLog.dTag(TAG, "Ad(context=%s, adUnitId=%s)",
                context, adUnitId);
        adsManager = new FullscreenAdsManager(context, AdsFormat.REWARDED, adUnitId);
        this.adsManager.setListener(new AdsAdapterListener() {
            @Override
            public void onAdLoaded() {
                AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=%s, callback=%s)",
                        adUnitId, "onAdLoaded", loadCallback);

                // Clearing after delivery makes the callback one-shot, so a load outcome that
                // arrives with no pending loadAd is only logged.
                if (null != loadCallback) {
                    loadCallback.onAdLoaded(BeesRewardedAdImpl.this);
                    loadCallback = null;
                }
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)",
                        adUnitId, "onAdLoadFailed", error, loadCallback);

                if (null != loadCallback) {
                    loadCallback.onAdLoadFailed(error);
                    loadCallback = null;
                }
            }

            @Override
            public void onAdDisplayed() {
                AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=%s, listener=%s)",
                        adUnitId, "onAdDisplayed", adListener);

                if (null != adListener) {
                    adListener.onAdDisplayed();
                }
            }

            @Override
            public void onAdDisplayFailed(SdkError error) {
                AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=%s, listener=%s)",
                        adUnitId, "onAdDisplayFailed", adListener);

                // A display failure keeps the listener, so a later show on this object still
                // reports to it.
                if (null != adListener) {
                    adListener.onAdDisplayFailed(error);
                }
            }

            @Override
            public void onAdImpression() {
                AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=%s, listener=%s)",
                        adUnitId, "onAdImpression", adListener);

                if (null != adListener) {
                    adListener.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=%s, listener=%s)",
                        adUnitId, "onAdClicked", adListener);

                if (null != adListener) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdUserRewarded() {
                AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=%s, listener=%s)",
                        adUnitId, "onAdUserRewarded", adListener);

                if (null != adListener) {
                    adListener.onAdUserRewarded();
                }
            }

            @Override
            public void onAdHidden() {
                AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=%s, listener=%s)",
                        adUnitId, "onAdHidden", adListener);

                // Clearing here ties the listener to one showing: later events reach no one unless
                // setAdListener is called again.
                if (null != adListener) {
                    adListener.onAdHidden();
                    adListener = null;
                }
            }
        });
    }

    public void loadAd(RewardedAdLoadCallback callback) {
        final String adUnitId = adsManager.getAdUnitId();

        AdsLog.dTag(TAG, "Ad(adUnitId=%s, callback=%s) start loading...",
                adUnitId, callback);
        // Stored before the manager starts loading, so even an outcome reported during loadAd
        // finds it. A second loadAd before the first outcome replaces the earlier callback, which
        // then hears nothing.
        this.loadCallback = callback;
        this.adsManager.loadAd();
    }

    @Override
    public String getAdUnitId() {
        return adsManager.getAdUnitId();
    }

    @Override
    public void setAdListener(BeesRewardedListener listener) {
        // The field is written inside a task passed to runMainThread, so the new listener only
        // takes effect once that task has run.
        TaskManager.getInstance().runMainThread(() -> {
            final String adUnitId = adsManager.getAdUnitId();

            AdsLog.dTag(TAG, "Ad(adUnitId=%s, listener=%s) start listener...",
                    adUnitId, listener);
            this.adListener = listener;
        });
    }

    @Override
    public void show(Activity activity) {
        // Checked on the caller's thread, before any task is posted.
        AdsUtils.checkNotNull(activity, "Activity cannot be null.");

        TaskManager.getInstance().runMainThread(() -> {
            final String adUnitId = adsManager.getAdUnitId();

            AdsLog.dTag(TAG, "Ad(adUnitId=%s, activity=%s) start showing...",
                    adUnitId, activity);
            // showAd is posted as a further main-thread task from inside the first one.
            TaskManager.getInstance().runMainThread(() -> adsManager.showAd(activity));
        });
    }
}
