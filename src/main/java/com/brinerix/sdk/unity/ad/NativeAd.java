/*
 * Loads a native ad through BeesSdk, which may return either a Google NativeAd or a BeesNativeAd,
 * and relays load and interaction events to the Unity callback through runNewThread. Each
 * successful load stores its ad in mNativeAd or mBeesNativeAd and logs the ad's text and image
 * fields. buildNativeAd later hands the stored ad to a UnityNativeView, so it returns true only
 * after a load success.
 */
package com.brinerix.sdk.unity.ad;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.BeesSdk;
import org.wgt.ads.core.manager.nativead.BeesNativeAd;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import org.wgt.ads.common.log.AdsLog;
import com.wgt.ads.unity.ad.UnityNativeAd;
import com.wgt.ads.unity.ad.nativead.UnityNativeView;
import com.wgt.ads.unity.callback.UnityNativeAdCallback;

/**
 * 服务于Unity3d的原生广告
 */
public class NativeAd extends UnityNativeAd {

    /**
     * Set by the Google-ad success path; buildNativeAd checks it first.
     */
    @Nullable
    private com.google.android.gms.ads.nativead.NativeAd mNativeAd;
    /**
     * Set by the BeesNativeAd success path; used by buildNativeAd only when mNativeAd is null.
     */
    @Nullable
    private BeesNativeAd mBeesNativeAd;

    public NativeAd(@Nullable Activity activity, @Nullable UnityNativeAdCallback adCallback) {
        super(activity, adCallback);
    }

    /**
     * 加载原生广告
     *
     * @param activity activity
     * @param adUnitId 原生广告位ID
     */
    @Override
    public void loadNativeAd(@NonNull Activity activity, @NonNull String adUnitId) {
        // No guard on adUnitId here; both the id and the activity go to BeesSdk unchanged.
        BeesSdk.loadNativeAd(activity, adUnitId, new BeesNativeAdListener() {

            @Override
            public void onAdImpression() {
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdImpression();
                    }
                });
            }

            @Override
            public void onAdClicked() {
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdClicked();
                    }
                });
            }

            @Override
            public void onAdOpened() {
                runNewThread(() -> {
                    // Opened and closed are called on UnityNativeAdCallback, so the instanceof
                    // check guards the cast, and callbacks of other types miss these events.
                    if (mAdCallback != null && mAdCallback instanceof UnityNativeAdCallback) {
                        ((UnityNativeAdCallback) mAdCallback).onAdOpened();
                    }
                });
            }

            @Override
            public void onAdClosed() {
                runNewThread(() -> {
                    if (mAdCallback != null && mAdCallback instanceof UnityNativeAdCallback) {
                        ((UnityNativeAdCallback) mAdCallback).onAdClosed();
                    }
                });
            }

            @Override
            public void onAdLoadSuccess(@NonNull com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                // mBeesNativeAd is not cleared here; since buildNativeAd prefers mNativeAd, this
                // ad still wins over an earlier BeesNativeAd.
                mNativeAd = nativeAd;
                AdsLog.vTag("UnityNativeAd", "native getHeadline: " + nativeAd.getHeadline());
                AdsLog.vTag("UnityNativeAd", "native getBody: " + nativeAd.getBody());
                AdsLog.vTag("UnityNativeAd", "native getAdvertiser: " + nativeAd.getAdvertiser());
                AdsLog.vTag("UnityNativeAd", "native getStore: " + nativeAd.getStore());
                AdsLog.vTag("UnityNativeAd", "native getStarRating: " + nativeAd.getStarRating());
                AdsLog.vTag("UnityNativeAd", "native getPrice: " + nativeAd.getPrice());
                // AdChoices info and the icon are null-checked because the ad may lack them; for
                // the image list only its first entry is logged, and only when the list is
                // non-empty.
                if (nativeAd.getAdChoicesInfo() != null) {
                    AdsLog.vTag("UnityNativeAd", "native getAdChoicesInfo: " + nativeAd.getAdChoicesInfo().getText());
                }
                AdsLog.vTag("UnityNativeAd", "native getCallToAction: " + nativeAd.getCallToAction());
                if (nativeAd.getIcon() != null) {
                    AdsLog.vTag("UnityNativeAd", "native getIcon: " + nativeAd.getIcon().getUri());
                }
                if (!nativeAd.getImages().isEmpty()) {
                    AdsLog.vTag("UnityNativeAd", "native getImages: " + nativeAd.getImages().get(0).getUri());
                }

                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadSuccess();
                    }
                });
            }

            @Override
            public void onAdLoadSuccess(@NonNull BeesNativeAd customNativeAd) {
                mBeesNativeAd = customNativeAd;
                // Clears an earlier Google ad, which buildNativeAd would otherwise still prefer.
                mNativeAd = null;
                // Logging is wrapped so that an exception from any BeesNativeAd getter is
                // swallowed and cannot stop the success callback below.
                try {
                    AdsLog.vTag("UnityNativeAd", "native getHeadline: " + customNativeAd.getHeadline());
                    AdsLog.vTag("UnityNativeAd", "native getBody: " + customNativeAd.getBody());
                    AdsLog.vTag("UnityNativeAd", "native getAdvertiser: " + customNativeAd.getAdvertiser());
                    AdsLog.vTag("UnityNativeAd", "native getStarRating: " + customNativeAd.getStarRating());
                    AdsLog.vTag("UnityNativeAd", "native getPrice: " + customNativeAd.getPrice());
                    AdsLog.vTag("UnityNativeAd", "native getCallToAction: " + customNativeAd.getCallToAction());
                    if (customNativeAd.getIcon() != null) {
                        AdsLog.vTag("UnityNativeAd", "native getIcon: " + customNativeAd.getIcon().getUri());
                    }
                    if (customNativeAd.getImage() != null) {
                        AdsLog.vTag("UnityNativeAd", "native getImage: " + customNativeAd.getImage().getUri());
                    }
                } catch (Exception ignore) {
                }

                // Both success paths send the same onAdLoadSuccess, so Unity cannot tell which
                // kind of ad was loaded; buildNativeAd resolves that.
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadSuccess();
                    }
                });
            }

            @Override
            public void onAdLoadFailed(@NonNull String errorMessage) {
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdLoadFailed(errorMessage);
                    }
                });
            }

        });
    }

    /**
     * Returns true when a loaded ad was handed to the view: the Google ad if one is stored, else
     * the result of the BeesNativeAd's getCustomNativeAd. It returns false before any success,
     * with nothing set on the view. Example: after a BeesNativeAd load, mNativeAd is null, so the
     * second branch runs.
     */
    public boolean buildNativeAd(@NonNull UnityNativeView unityNativeView) {
        if (mNativeAd != null) {
            unityNativeView.setNativeAd(mNativeAd);
            return true;
        }
        if (mBeesNativeAd != null) {
            unityNativeView.setNativeAd(mBeesNativeAd.getCustomNativeAd());
            return true;
        }
        return false;
    }
}
