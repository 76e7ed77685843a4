/*
 * Declares callbacks that an implementer receives for an ad's load result, playback state changes,
 * errors, user taps and clicks, progress, and requests to pause or resume the surrounding content.
 */
package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

import com.brinerix.sdk.ads.BeesMediaAd;

import com.brinerix.sdk.common.error.SdkError;

public interface BeesMediaAdListener {
    void onAdLoadSuccess(@NonNull BeesMediaAd beesMediaAd);
    void onAdLoadFailed(@NonNull SdkError adsError);
    void onAdStarted();
    void onAdPaused();
    void onAdResumed();
    void onAdCompleted();
    void onAdAllCompleted();
    void onAdError(@NonNull SdkError error);
    void onAdSkipped();
    void onAdTapped();
    void onAdClicked();
    /**
     * Reports a playback position together with the total duration, both as long values.
     */
    void onAdProgress(long position, long duration);
    void onContentPause();
    void onContentResume();
}
