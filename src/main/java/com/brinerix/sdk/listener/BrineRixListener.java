package com.brinerix.sdk.listener;

import com.brinerix.sdk.common.error.SdkError;

/**
 * Show events of a full-screen ad, delivered on the main thread.
 */
public interface BrineRixListener {

    void onAdDisplayed();

    void onAdDisplayFailed(SdkError error);

    void onAdImpression();

    void onAdClicked();

    /**
     * InterstitialAdImpl releases its listener after this event.
     */
    void onAdHidden();
}
