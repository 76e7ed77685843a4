/*
 * Loads a banner through BeesSdk for a Unity caller and relays each listener event to the stored
 * Unity callback through runNewThread. A successful load keeps the view in mAdManagerAdView and
 * attaches it to the activity hidden, so making it visible is left to other code. When mAdCallback
 * is null, events are dropped.
 */
package com.brinerix.sdk.unity.ad;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.BeesSdk;
import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.wgt.ads.unity.ad.UnityBannerAd;
import com.wgt.ads.unity.callback.UnityBannerAdCallback;

public class BannerAd extends UnityBannerAd {

    public BannerAd(@Nullable Activity activity, @Nullable UnityBannerAdCallback adCallback) {
        super(activity, adCallback);
    }

    /**
     * 加载Banner广告
     *
     * @param activity activity
     * @param size     广告尺寸
     * @param adUnitId banner广告位ID
     */
    @Override
    public void loadBannerAd(@NonNull Activity activity, @NonNull AdSize size, @NonNull String adUnitId) {
        // An empty or null unit id returns without any callback, so the Unity side gets neither
        // success nor failure.
        if (TextUtils.isEmpty(adUnitId)) return;
        BeesSdk.loadBannerAd(activity, adUnitId, size, new BeesBannerAdLoadListener() {
            @Override
            public void onAdLoadSuccess(@NonNull AdManagerAdView adManagerAdView) {
                // The view starts transparent, GONE and blocking focus for its children, so adding
                // it to the layout changes neither what the player sees nor where input goes.
                adManagerAdView.setBackgroundColor(Color.TRANSPARENT);
                adManagerAdView.setVisibility(View.GONE);
                adManagerAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                mAdManagerAdView = adManagerAdView;
                // Attach the hidden banner to the activity's content view
                activity.addContentView(adManagerAdView, getLayoutParams(activity));
                // Success is posted only after the view is stored and attached, so a handler
                // reacting to it finds mAdManagerAdView already set.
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

            @Override
            public void onAdClicked() {
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdClicked();
                    }
                });
            }

            @Override
            public void onAdClosed() {
                runNewThread(() -> {
                    // The instanceof check guards the cast to UnityBannerAdCallback, whose
                    // onAdClosed is called; a callback of another type gets no closed event, and
                    // the same holds for opened below.
                    if (mAdCallback != null && mAdCallback instanceof UnityBannerAdCallback) {
                        ((UnityBannerAdCallback) mAdCallback).onAdClosed();
                    }
                });
            }

            @Override
            public void onAdImpression() {
                runNewThread(() -> {
                    if (mAdCallback != null) {
                        mAdCallback.onAdImpression();
                    }
                });
            }

            @Override
            public void onAdOpened() {
                runNewThread(() -> {
                    if (mAdCallback != null && mAdCallback instanceof UnityBannerAdCallback) {
                        ((UnityBannerAdCallback) mAdCallback).onAdOpened();
                    }
                });
            }

            // Left empty, so swipe-gesture clicks are not forwarded to Unity.
            @Deprecated
            @Override
            public void onAdSwipeGestureClicked() {

            }

        });
    }
}
