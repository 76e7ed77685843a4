/*
 * Connects an ad loader to an AdMediaListener. The constructor creates an AdLoader that reports
 * load results through a callback and media events through onAdEvent. Each event is posted to the
 * main thread and then turned into listener calls. Two atomic flags record whether an ad is loaded
 * and whether playback has started, and they decide when first-start and completion callbacks
 * fire. The loaded ad is kept for progress queries and is destroyed on ALL_COMPLETED or by
 * destroy().
 */
package com.brinerix.sdk.ads.media.internal;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.ads.BeesMediaAd;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.common.task.TaskManager;
import org.wgt.ads.core.ad.media.MediaAdPlayer;
import org.wgt.ads.core.ad.media.MediaProgressUpdate;
import org.wgt.ads.core.manager.event.AdMediaEvent;

public class AdMediaController implements AdMediaEventListener {

    private final AdLoader loader;
    /**
     * Set by the first STARTED event and cleared by ALL_COMPLETED; it controls onFirstAdStarted
     * and the final completion callbacks.
     */
    private final AtomicBoolean adStarted = new AtomicBoolean();
    /**
     * Set on load success, cleared on load failure and by ALL_COMPLETED; COMPLETED is forwarded
     * only while it is true.
     */
    private final AtomicBoolean adLoaded = new AtomicBoolean();
    private final AdMediaListener listener;
    private BeesMediaAd ad;

    public AdMediaController(Context context, String adTagUrl, Map<String, Object> options, AdMediaListener listener) {
        this.listener = listener;
        // Passes this controller as the event listener, so loader events arrive in onAdEvent; load
        // results go through the callback set just below.
        this.loader = new AdLoader(context, adTagUrl, options, this);
        this.loader.setLoadCallback(new AdLoadCallback() {
            @Override
            public void onAdLoadSuccess(BeesMediaAd ad) {
                adLoaded.set(true);
                AdMediaController.this.ad = ad;
                AdMediaController.this.listener.onAdLoadSuccess(ad);
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                adLoaded.set(false);
                AdMediaController.this.listener.onAdLoadFailed(error);
            }
        });
    }

    public void attachContainer(ViewGroup adContainer, MediaAdPlayer mediaPlayer) {
        if (adContainer == null) {
            // A missing container or player is reported as a load failure on the main thread, and
            // the loader is never given the container.
            TaskManager.getInstance().runMainThread(() -> listener.onAdLoadFailed(SdkError.createAdContainerViewError()));
            return;
        }
        if (mediaPlayer == null) {
            TaskManager.getInstance().runMainThread(() -> listener.onAdLoadFailed(SdkError.createMediaVideoError()));
            return;
        }
        loader.attachContainer(adContainer, mediaPlayer);
    }

    public BeesMediaAd getAd() {
        return ad;
    }

    public void setDisplayListener(AdDisplayListener displayListener) {
        loader.setDisplayListener(displayListener);
    }

    public void setPlaybackListener(AdPlaybackListener playbackListener) {
        loader.setPlaybackListener(playbackListener);
    }

    /**
     * The ad is destroyed before the loader, and the field is cleared so later PROGRESS events are
     * ignored and a repeated destroy() skips it.
     */
    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        loader.destroy();
    }


    @Override
    public void onAdEvent(AdMediaEvent event) {
        // Posting here means every listener call made from handleEvent happens on the main thread.
        TaskManager.getInstance().runMainThread(() -> handleEvent(event));
    }

    private void handleEvent(AdMediaEvent event) {
        switch (event) {
            case CONTENT_PAUSE_REQUESTED:
                listener.onContentPause();
                break;
            case CONTENT_RESUME_REQUESTED:
                listener.onContentResume();
                break;
            case TAPPED:
                listener.onAdTapped();
                break;
            case STARTED:
                listener.onAdStarted();
                // compareAndSet makes onFirstAdStarted fire once until ALL_COMPLETED resets the
                // flag; for example, two STARTED events give two onAdStarted calls and one
                // onFirstAdStarted.
                if (adStarted.compareAndSet(false, true)) {
                    listener.onFirstAdStarted();
                }
                break;
            case PAUSED:
                listener.onAdPaused();
                break;
            case RESUMED:
                listener.onAdResumed();
                break;
            case SKIPPED:
                listener.onAdSkipped();
                break;
            case CLICKED:
                listener.onAdClicked();
                break;
            case COMPLETED:
                if (adLoaded.get()) {
                    listener.onAdCompleted();
                }
                break;
            case ALL_COMPLETED:
                // Only report completion when the ad was both loaded and started
                if (adLoaded.compareAndSet(true, false)) {
                    // If the ad was loaded but never started, adLoaded is still cleared, adStarted
                    // stays false and no callback fires; if adLoaded was already false, adStarted
                    // is left as it was.
                    if (adStarted.compareAndSet(true, false)) {
                        listener.onAdAllCompleted();
                        listener.onAdFinished();
                    }
                }
                // The ad is destroyed here, but the field keeps its reference until destroy().
                if (ad != null) {
                    ad.destroy();
                }
                break;
            case PROGRESS:
                // PROGRESS that arrives before a load succeeds, or after destroy(), is dropped.
                if (ad == null) {
                    return;
                }
                final MediaProgressUpdate progressUpdate = ad.getAdProgress();
                listener.onAdProgress(progressUpdate.getCurrentTimeMs(), progressUpdate.getDurationMs());
                break;
            case ERROR:
                listener.onAdError(event.getError());
        }
    }

}
