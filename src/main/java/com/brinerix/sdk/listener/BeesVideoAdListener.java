/*
 * Callback contract for video ads: load result by placement, display and its failure, playback
 * start, progress, pause, resume, completion, skip, taps, and pausing of surrounding content.
 */
package com.brinerix.sdk.listener;

import com.brinerix.sdk.common.error.SdkError;

public interface BeesVideoAdListener {
    void onAdLoadSuccess(String placement);

    void onAdLoadFailed(SdkError error);

    void onAdClicked();

    void onAdResume();
    void onAdPause();
    void onAdVideoStarted();
    void onAdVideoCompleted();

    void onAdHidden();

    void onAdDisplayed();

    void onAdDisplayFailed(SdkError error);

    void onAdSkip();

    void onAdTapped();

    void onAdProgress(long currentPosition, long durationMs);

    void onContentPause();

    void onContentResume();
}
