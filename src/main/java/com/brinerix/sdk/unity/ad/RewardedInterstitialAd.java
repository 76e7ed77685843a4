/*
 * Loads a rewarded interstitial ad through BeesSdk and relays every outcome to a
 * UnityRewardedAdCallback. On success the ad is kept in the inherited mRewardedInterstitialAd
 * field and given a FullScreenContentCallback that logs five display events and forwards them, and
 * then load success is reported. On failure only the error string is relayed. Each relay is passed
 * to runNewThread and skipped when mAdCallback is null.
 */
package com.brinerix.sdk.unity.ad;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.BeesSdk;
import com.brinerix.sdk.listener.BeesRewardedInterstitialAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import org.wgt.ads.common.log.AdsLog;
import com.wgt.ads.unity.ad.UnityRewardedInterstitialAd;
import com.wgt.ads.unity.callback.UnityRewardedAdCallback;

public class RewardedInterstitialAd extends UnityRewardedInterstitialAd {

    /**
     * Both arguments may be null and go straight to the base class; the null checks around each
     * relay below are what let a missing callback pass quietly.
     */
    public RewardedInterstitialAd(@Nullable Activity activity, @Nullable UnityRewardedAdCallback adCallback) {
        super(activity, adCallback);
    }

    /**
     * The activity given here, not the one from the constructor, is what BeesSdk uses for this
     * load; results arrive later only through the listener.
     */
    @Override
    public void loadRewardedInterstitialAd(@NonNull Activity activity, @NonNull String adUnitId) {
        BeesSdk.loadRewardedInterstitialAd(activity, adUnitId, new BeesRewardedInterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess(@NonNull com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd rewardedInterstitialAd) {
                AdsLog.vTag("UnityRewardedInterstitialAd", "onAdLoadSuccess");
                // The assignment replaces any ad kept from an earlier load on this instance.
                mRewardedInterstitialAd = rewardedInterstitialAd;
                // The callback is attached before load success is forwarded below, so a show
                // started in response to that event already reports its display, click and
                // dismissal.
                mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        AdsLog.vTag("UnityRewardedInterstitialAd", "onAdClicked");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdClicked();
                            }
                        });
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdsLog.vTag("UnityRewardedInterstitialAd", "onAdDismissed");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdDismissed();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Only the AdError message crosses to Unity; its code and domain are not
                        // forwarded.
                        AdsLog.vTag("UnityRewardedInterstitialAd", "onAdShowFailed: " + adError.getMessage());
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdShowFailed(adError.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onAdImpression() {
                        AdsLog.vTag("UnityRewardedInterstitialAd", "onAdImpression");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdImpression();
                            }
                        });
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        AdsLog.vTag("UnityRewardedInterstitialAd", "onAdShowed");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdShowed();
                            }
                        });
                    }
                });
                // Reporting success last means Unity hears of the ad only once it is stored and
                // wired.
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadSuccess();
                    }
                });
            }

            @Override
            public void onAdLoadFailed(@NonNull String error) {
                // The BeesSdk error string is logged and relayed unchanged; the field is not
                // touched, so an ad from an earlier successful load stays in place.
                AdsLog.vTag("UnityRewardedInterstitialAd", "onAdLoadFailed: " + error);
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadFailed(error);
                    }
                });
            }
        });
    }
}
