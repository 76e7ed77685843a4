/*
 * Wraps a FullscreenAdsManager set to the REWARDED_INTERSTITIAL format for one ad unit and
 * forwards its events. The constructor registers an AdsAdapterListener that sends the two load
 * outcomes to the one-shot callback stored by loadAd. It sends the remaining display events to the
 * listener given to setAdListener, which is dropped once the ad is hidden. Callers load first,
 * wait for onAdLoaded, and then call show with a non-null Activity.
 */
package com.brinerix.sdk.internal;

import android.app.Activity;
import android.content.Context;

import com.brinerix.sdk.ads.BeesRewardedInterstitialAd;
import com.brinerix.sdk.callback.RewardedInterstitialAdLoadCallback;
import com.brinerix.sdk.listener.BeesRewardedListener;

import org.wgt.ads.common.bean.AdsFormat;
import com.brinerix.sdk.common.error.SdkError;
import org.wgt.ads.common.log.AdsLog;
import com.brinerix.sdk.common.task.TaskManager;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.listener.AdsAdapterListener;
import org.wgt.ads.core.manager.fullscreen.FullscreenAdsManager;

public final class BeesRewardedInterstitialAdImpl extends BeesRewardedInterstitialAd {

    private static final String TAG = "BeesRewardedInterstitialAd";

    /**
     * Owns the actual loading and displaying; every public method here either delegates to it or
     * records who should hear its events.
     */
    private final FullscreenAdsManager adsManager;
    /**
     * Pending load callback; set by loadAd and reset to null by whichever load outcome arrives
     * first.
     */
    private AdLoadCallback loadCallback;
    /**
     * Display-event target. It is null before setAdListener's task runs and again after
     * onAdHidden.
     */
    private BeesRewardedListener adListener;

    public BeesRewardedInterstitialAdImpl(Context context, String adUnitId) {
        AdsLog.dTag(TAG, "Ad(context=%s, adUnitId=%s)",
                context, adUnitId);
        adsManager = new FullscreenAdsManager(context, AdsFormat.REWARDED_INTERSTITIAL, adUnitId);
        this.adsManager.setListener(new AdsAdapterListener() {
            @Override
            public void onAdLoaded() {
                AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=%s, callback=%s)",
                        adUnitId, "onAdLoaded", loadCallback);

                // Delivering and then nulling the callback means each loadAd call is answered at
                // most once; an outcome with no waiting callback is only logged.
                if (null != loadCallback) {
                    loadCallback.onAdLoaded(BeesRewardedInterstitialAdImpl.this);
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

                // Without a listener, display events are only logged and otherwise ignored.
                if (null != adListener) {
                    adListener.onAdDisplayed();
                }
            }

            @Override
            public void onAdDisplayFailed(SdkError error) {
                AdsLog.dTag(TAG, "Ad(adUnitId=%s, action=%s, listener=%s)",
                        adUnitId, "onAdDisplayFailed", adListener);

                // Unlike onAdHidden, a display failure leaves the listener in place for another
                // show attempt.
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

                // Nulling the listener after onAdHidden means any event after the ad closes is
                // dropped until a new listener is set.
                if (null != adListener) {
                    adListener.onAdHidden();
                    adListener = null;
                }
            }
        });
    }

    public void loadAd(RewardedInterstitialAdLoadCallback callback) {
        final String adUnitId = adsManager.getAdUnitId();

        AdsLog.dTag(TAG, "Ad(adUnitId=%s, listener=%s) start loading...",
                adUnitId, callback);
        // Set before the manager's loadAd so that an outcome reported during that call still
        // reaches it. Calling loadAd again before an outcome overwrites the earlier callback.
        this.loadCallback = callback;
        this.adsManager.loadAd();
    }

    @Override
    public String getAdUnitId() {
        return adsManager.getAdUnitId();
    }

    @Override
    public void setAdListener(BeesRewardedListener listener) {
        // The assignment runs inside a task handed to runMainThread, so the listener is not in
        // place until that task executes.
        TaskManager.getInstance().runMainThread(() -> {
            final String adUnitId = adsManager.getAdUnitId();

            AdsLog.dTag(TAG, "Ad(adUnitId=%s, listener=%s) start listener...",
                    adUnitId, listener);
            this.adListener = listener;
        });
    }

    @Override
    public void show(Activity activity) {
        // Rejects a null Activity on the calling thread before anything is scheduled.
        AdsUtils.checkNotNull(activity, "Activity cannot be null.");

        TaskManager.getInstance().runMainThread(() -> {
            final String adUnitId = adsManager.getAdUnitId();

            AdsLog.dTag(TAG, "Ad(adUnitId=%s, activity=%s) start showing...",
                    adUnitId, activity);
            // showAd itself is scheduled as another main-thread task from within the outer one.
            TaskManager.getInstance().runMainThread(() -> adsManager.showAd(activity));
        });
    }
}
