/*
 * Native ad callbacks: adds a BeesNativeAd success overload, raw-error and display-failure hooks
 * that do nothing by default, and interaction events.
 */
package com.brinerix.sdk.listener;

import com.brinerix.sdk.common.error.SdkError;
import com.google.android.gms.ads.LoadAdError;

import org.wgt.ads.core.manager.nativead.BeesNativeAd;

public interface BeesNativeAdListener extends BeesNativeAdLoadListener{
    void onAdLoadSuccess(BeesNativeAd ad);

    /**
     * NativeAdListenerAdapter calls this before onAdLoadFailed, so the error object arrives ahead
     * of its text.
     */
    default void onAdFailedToLoad(LoadAdError error) {
    }

    default void onAdDisplayFailed(SdkError error) {
    }

    void onAdImpression();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
