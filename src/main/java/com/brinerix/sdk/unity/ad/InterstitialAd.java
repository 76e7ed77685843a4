/*
 * Loads an interstitial through BeesSdk and bridges both its load result and its later full-screen
 * events to a Unity callback. On success it stores the ad in mInterstitialAd and installs a
 * FullScreenContentCallback before reporting success, so events from a show started after that
 * report reach Unity. Every event is logged and then delivered through runNewThread, and is
 * skipped when mAdCallback is null.
 */
package com.brinerix.sdk.unity.ad;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.BeesSdk;
import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import org.wgt.ads.common.log.AdsLog;
import com.wgt.ads.unity.ad.UnityInterstitialAd;
import com.wgt.ads.unity.callback.UnityAdCallback;

/**
 * 服务于Unity3d的插页广告
 */
public class InterstitialAd extends UnityInterstitialAd {
    public InterstitialAd(@Nullable Activity activity, @Nullable UnityAdCallback adCallback) {
        super(activity, adCallback);
    }

    /**
     * 加载插页广告
     *
     * @param activity activity
     * @param adUnitId 插页广告位ID
     */
    @Override
    public void loadInterstitialAd(@NonNull Activity activity, @NonNull String adUnitId) {
        // Unlike the banner loader there is no check on adUnitId here, so an empty id is passed
        // straight to BeesSdk.
        BeesSdk.loadInterstitialAd(activity, adUnitId, new BeesInterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess(@NonNull AdManagerInterstitialAd interstitialAd) {
                AdsLog.vTag("UnityInterstitialAd", "onAdLoadSuccess");
                // Each successful load overwrites mInterstitialAd, so the most recent ad is the
                // one kept.
                mInterstitialAd = interstitialAd;
                // The content callback must be set before onAdLoadSuccess is posted below,
                // otherwise a show triggered from that notification could run without it.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    /**
                     * Called when a click is recorded for an ad.
                     */
                    @Override
                    public void onAdClicked() {
                        AdsLog.vTag("UnityInterstitialAd", "onAdClicked");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdClicked();
                            }
                        });
                    }

                    /**
                     * Called when ad is dismissed.
                     */
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdsLog.vTag("UnityInterstitialAd", "onAdDismissed");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdDismissed();
                            }
                        });
                    }

                    /**
                     * Called when ad fails to show.
                     *
                     * @param adError the error
                     */
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // The AdError message becomes the plain string passed to onAdShowFailed;
                        // the error code is not forwarded.
                        AdsLog.vTag("UnityInterstitialAd", "onAdShowFailed: " + adError.getMessage());
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdShowFailed(adError.getMessage());
                            }
                        });
                    }

                    /**
                     * Called when an impression is recorded for an ad.
                     */
                    @Override
                    public void onAdImpression() {
                        // Impressions are recorded by the ad itself and forwarded as
                        // onAdImpression, separately from onAdShowed below.
                        AdsLog.vTag("UnityInterstitialAd", "onAdImpression");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdImpression();
                            }
                        });
                    }

                    /**
                     * Called when ad is shown.
                     */
                    @Override
                    public void onAdShowedFullScreenContent() {
                        AdsLog.vTag("UnityInterstitialAd", "onAdShowed");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdShowed();
                            }
                        });
                    }
                });
                // Load success is sent after the content callback is in place; the Unity side
                // learns only that a load worked, not which ad was loaded.
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadSuccess();
                    }
                });
            }

            @Override
            public void onAdLoadFailed(@NonNull String errorMessage) {
                // Load failures carry only the message string from BeesSdk, which is logged and
                // passed on unchanged.
                AdsLog.vTag("UnityInterstitialAd", "onAdLoadFailed: " + errorMessage);
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadFailed(errorMessage);
                    }
                });
            }
        });
    }
}
