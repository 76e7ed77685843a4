/*
 * Translates the media service's show events into matching calls on the session's listener,
 * renaming most of them (start becomes onAdVideoStarted, completed becomes onAdVideoCompleted) and
 * passing progress times and display errors through unchanged. Each method rereads the listener,
 * so events that arrive while none is set are silently dropped.
 */
package com.brinerix.sdk.media;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.common.listener.BeesVideoAdShowListener;

public final class VideoShowCallback implements BeesVideoAdShowListener {
    /**
     * The session is held rather than the listener itself, so a listener set after loadAd still
     * receives events.
     */
    public final VideoAdSession session;

    public VideoShowCallback(VideoAdSession session) {
        this.session = session;
    }

    @Override
    public final void onVideoAdClicked() {
        if (session.listener != null) {
            session.listener.onAdClicked();
        }
    }

    @Override
    public final void onVideoAdStart() {
        if (session.listener != null) {
            session.listener.onAdVideoStarted();
        }
    }

    @Override
    public final void onVideoAdPause() {
        if (session.listener != null) {
            session.listener.onAdPause();
        }
    }

    @Override
    public final void onVideoAdResume() {
        if (session.listener != null) {
            session.listener.onAdResume();
        }
    }

    @Override
    public final void onVideoAdSkip() {
        if (session.listener != null) {
            session.listener.onAdSkip();
        }
    }

    @Override
    public final void onVideoAdCompleted() {
        if (session.listener != null) {
            session.listener.onAdVideoCompleted();
        }
    }

    @Override
    public final void onVideoAdTapped() {
        if (session.listener != null) {
            session.listener.onAdTapped();
        }
    }

    @Override
    public final void onContentPause() {
        if (session.listener != null) {
            session.listener.onContentPause();
        }
    }

    /**
     * Like pause, content resume keeps its own onContentResume callback rather than reusing
     * onAdResume.
     */
    @Override
    public final void onContentResume() {
        if (session.listener != null) {
            session.listener.onContentResume();
        }
    }

    @Override
    public final void onVideoAdProgress(long currentTime, long totalTime) {
        // Times pass through with no range check, so a zero total or a current time past the total
        // reaches the listener as is.
        if (session.listener != null) {
            session.listener.onAdProgress(currentTime, totalTime);
        }
    }

    @Override
    public final void onAdDisplayed() {
        if (session.listener != null) {
            session.listener.onAdDisplayed();
        }
    }

    @Override
    public final void onAdDisplayFailed(SdkError error) {
        // The error object is handed on unchanged; no retry or state change happens here.
        if (session.listener != null) {
            session.listener.onAdDisplayFailed(error);
        }
    }

    @Override
    public final void onAdHidden() {
        if (session.listener != null) {
            session.listener.onAdHidden();
        }
    }
}
