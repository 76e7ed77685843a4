/*
 * Callbacks through which the media controller reports load results, playback events and progress;
 * playback, error and progress calls are made on the main thread.
 */
package com.brinerix.sdk.ads.media.internal;

import com.brinerix.sdk.ads.BeesMediaAd;

import com.brinerix.sdk.common.error.SdkError;

public interface AdMediaListener {

    void onAdLoadSuccess(BeesMediaAd ad);

    void onAdLoadFailed(SdkError error);

    // 首次广告播放开始
    void onFirstAdStarted();

    void onAdError(SdkError error);

    void onAdFinished();

    void onAdClicked();

    void onAdStarted();

    void onAdPaused();

    void onAdResumed();

    void onAdSkipped();

    void onAdCompleted();

    void onAdAllCompleted();

    void onAdTapped();

    /**
     * Both values are milliseconds, taken from the ad's progress update.
     */
    void onAdProgress(long currentTime, long duration);

    void onContentPause();

    void onContentResume();

}
