/*
 * Loads a rewarded ad through BeesSdk and connects it to a Unity callback. A successful load keeps
 * the ad in mRewardedAd and sets a FullScreenContentCallback on it before announcing success, so
 * the show, dismiss, click, impression and show-failure events that follow reach the Unity side.
 * Each is logged under the UnityRewardedAd tag and delivered through runNewThread, and is dropped
 * when mAdCallback is null.
 */
package com.brinerix.sdk.unity.ad;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.BeesSdk;
import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import org.wgt.ads.common.log.AdsLog;
import com.wgt.ads.unity.ad.UnityRewardedAd;
import com.wgt.ads.unity.callback.UnityRewardedAdCallback;

/**
 * 服务于Unity3d的激励广告
 */
public class RewardedAd extends UnityRewardedAd {
    public RewardedAd(@Nullable Activity activity, @Nullable UnityRewardedAdCallback adCallback) {
        super(activity, adCallback);
    }

    /**
     * 加载激励广告
     *
     * @param activity activity
     * @param adUnitId 激励广告位ID
     */
    @Override
    public void loadRewardedAd(@NonNull Activity activity, @NonNull String adUnitId) {
        // No emptiness check on adUnitId here, so any id, an empty one included, goes to BeesSdk.
        BeesSdk.loadRewardedAd(activity, adUnitId, new BeesRewardedAdLoadListener() {
            @Override
            public void onAdLoadSuccess(@NonNull com.google.android.gms.ads.rewarded.RewardedAd rewardedAd) {
                AdsLog.vTag("UnityRewardedAd", "onAdLoadSuccess");
                // Each success overwrites mRewardedAd; the previous ad object keeps its own
                // content callback.
                mRewardedAd = rewardedAd;
                // None of these callbacks reports an earned reward; they cover only the
                // full-screen lifecycle.
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    /**
                     * Called when a click is recorded for an ad.
                     */
                    @Override
                    public void onAdClicked() {
                        AdsLog.vTag("UnityRewardedAd", "onAdClicked");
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
                        AdsLog.vTag("UnityRewardedAd", "onAdDismissed");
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
                        // Only the AdError message is passed to Unity, so the error code and
                        // domain are lost at this boundary.
                        AdsLog.vTag("UnityRewardedAd", "onAdShowFailed: " + adError.getMessage());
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
                        // Impression and showed are distinct events; a shown ad may report both,
                        // and each is forwarded on its own.
                        AdsLog.vTag("UnityRewardedAd", "onAdImpression");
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
                        AdsLog.vTag("UnityRewardedAd", "onAdShowed");
                        runNewThread(() -> {
                            if (mAdCallback != null) {
                                mAdCallback.onAdShowed();
                            }
                        });
                    }
                });
                // Posted last so the content callback is already attached when Unity hears of the
                // load and may ask to show the ad.
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadSuccess();
                    }
                });
            }

            @Override
            public void onAdLoadFailed(@NonNull String errorMessage) {
                // The failure text from BeesSdk is logged, then forwarded as-is.
                AdsLog.vTag("UnityRewardedAd", "onAdLoadFailed: " + errorMessage);
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadFailed(errorMessage);
                    }
                });
            }
        });
    }
}
