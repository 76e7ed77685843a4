/*
 * Loads an app-open ad through BeesSdk for a placement and relays its lifecycle to a
 * UnityAdCallback, following the same pattern as the rewarded interstitial wrapper. On success the
 * ad is stored in the inherited mAppOpenAd field. It is given a FullScreenContentCallback that
 * logs under the UnitySplashAd tag and forwards show, impression, click, dismissal and
 * show-failure events, and then load success is reported. On failure only the error text is
 * relayed. Every relay goes through runNewThread and is skipped when mAdCallback is null.
 */
package com.brinerix.sdk.unity.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.brinerix.sdk.BeesSdk;
import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import org.wgt.ads.common.log.AdsLog;
import com.wgt.ads.unity.ad.UnitySplashAd;
import com.wgt.ads.unity.callback.UnityAdCallback;

public class SplashAd extends UnitySplashAd {

    /**
     * These parameters carry no nullability annotations, unlike the rewarded interstitial wrapper;
     * both are handed unchanged to the base class.
     */
    public SplashAd(Activity activity, UnityAdCallback adCallback) {
        super(activity, adCallback);
    }

    /**
     * The placement string is passed to BeesSdk.loadSplashAd as is, and the activity given here,
     * not the constructor one, drives the load.
     */
    @Override
    public void loadSplashAd(@NonNull Activity activity, @NonNull String placement) {
        BeesSdk.loadSplashAd(activity, placement, new BeesSplashAdLoadListener() {
            @Override
            public void onAdLoadSuccess(@NonNull AppOpenAd appOpenAd) {
                AdsLog.vTag("UnitySplashAd", "onAdLoadSuccess");
                // The assignment overwrites any app-open ad kept from an earlier load on this
                // instance.
                mAppOpenAd = appOpenAd;
                // The callback is wired before load success is relayed, so a show begun in
                // response to that event already reports back.
                mAppOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        AdsLog.vTag("UnitySplashAd", "onAdClicked");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdClicked();
                            }
                        });
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdsLog.vTag("UnitySplashAd", "onAdDismissed");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdDismissed();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Only the message text is forwarded to Unity; the AdError code is not.
                        AdsLog.vTag("UnitySplashAd", "onAdShowFailed: " + adError.getMessage());
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdShowFailed(adError.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onAdImpression() {
                        AdsLog.vTag("UnitySplashAd", "onAdImpression");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdImpression();
                            }
                        });
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        AdsLog.vTag("UnitySplashAd", "onAdShowed");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdShowed();
                            }
                        });
                    }
                });
                // Success is reported last, after the ad is stored and its callback set.
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadSuccess();
                    }
                });
            }

            @Override
            public void onAdLoadFailed(@NonNull String error) {
                // A failed load leaves mAppOpenAd untouched and forwards the BeesSdk error string
                // unchanged.
                AdsLog.vTag("UnitySplashAd", "onAdLoadFailed: " + error);
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadFailed(error);
                    }
                });
            }
        });
    }
}
