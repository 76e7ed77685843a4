/*
 * The controller is built once, in the constructor, with a relay as its media listener, so the
 * app's listener can be set, swapped or cleared at any time without touching the controller.
 * Display and playback listeners are not stored here but passed straight to the controller.
 * Loading, readiness and destruction are all left to the controller.
 */
package com.brinerix.sdk.ads.media.internal;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.ads.BeesMediaAd;
import com.brinerix.sdk.common.error.SdkError;

import java.util.Map;

import org.wgt.ads.core.ad.media.MediaAdPlayer;

/**
 * Loads one media ad through an AdMediaController and relays its callbacks to the media listener set
 * at call time; a null listener stops the relay.
 */
public class InternalMediaLoader {

    /**
     * Kept only to be returned by getAdTagUrl; the controller is given the same value.
     */
    private final String adTagUrl;
    private final AdMediaController controller;
    private AdMediaListener adMediaListener;

    public InternalMediaLoader(Context context, String adTagUrl, Map<String, Object> options) {
        this.adTagUrl = adTagUrl;
        // The relay is an inner class, so it reads this loader's adMediaListener on every
        // callback.
        this.controller = new AdMediaController(context, adTagUrl, options, new MediaListenerRelay());
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }

    /**
     * Takes effect from the next callback; null silences all of them.
     */
    public void setAdMediaListener(AdMediaListener listener) {
        this.adMediaListener = listener;
    }

    /**
     * Goes to the controller at once; this loader keeps no reference to it.
     */
    public void setAdDisplayListener(AdDisplayListener listener) {
        controller.setDisplayListener(listener);
    }

    public void setAdPlaybackListener(AdPlaybackListener listener) {
        controller.setPlaybackListener(listener);
    }

    /**
     * Container and player go to the controller's attachContainer; the outcome comes back through
     * the relay below.
     */
    public void loadAd(ViewGroup adContainer, MediaAdPlayer mediaPlayer) {
        controller.attachContainer(adContainer, mediaPlayer);
    }

    /**
     * True once the controller holds an ad; this loader keeps no readiness state of its own.
     */
    public boolean isReady() {
        return controller.getAd() != null;
    }

    /**
     * Only the controller is destroyed; adMediaListener stays set.
     */
    public void destroy() {
        controller.destroy();
    }

    /**
     * Each method reads adMediaListener at the moment of the call and passes its arguments on
     * unchanged; with no listener set, the callback is dropped.
     */
    private final class MediaListenerRelay implements AdMediaListener {

        @Override
        public void onAdLoadSuccess(BeesMediaAd ad) {
            if (adMediaListener != null) {
                adMediaListener.onAdLoadSuccess(ad);
            }
        }

        @Override
        public void onAdLoadFailed(SdkError error) {
            if (adMediaListener != null) {
                adMediaListener.onAdLoadFailed(error);
            }
        }

        /**
         * The first start is relayed as its own callback, separate from onAdStarted below.
         */
        @Override
        public void onFirstAdStarted() {
            if (adMediaListener != null) {
                adMediaListener.onFirstAdStarted();
            }
        }

        @Override
        public void onAdError(SdkError error) {
            if (adMediaListener != null) {
                adMediaListener.onAdError(error);
            }
        }

        @Override
        public void onAdFinished() {
            if (adMediaListener != null) {
                adMediaListener.onAdFinished();
            }
        }

        @Override
        public void onAdClicked() {
            if (adMediaListener != null) {
                adMediaListener.onAdClicked();
            }
        }

        @Override
        public void onAdStarted() {
            if (adMediaListener != null) {
                adMediaListener.onAdStarted();
            }
        }

        @Override
        public void onAdPaused() {
            if (adMediaListener != null) {
                adMediaListener.onAdPaused();
            }
        }

        @Override
        public void onAdResumed() {
            if (adMediaListener != null) {
                adMediaListener.onAdResumed();
            }
        }

        @Override
        public void onAdSkipped() {
            if (adMediaListener != null) {
                adMediaListener.onAdSkipped();
            }
        }

        @Override
        public void onAdCompleted() {
            if (adMediaListener != null) {
                adMediaListener.onAdCompleted();
            }
        }

        @Override
        public void onAdAllCompleted() {
            if (adMediaListener != null) {
                adMediaListener.onAdAllCompleted();
            }
        }

        @Override
        public void onAdTapped() {
            if (adMediaListener != null) {
                adMediaListener.onAdTapped();
            }
        }

        @Override
        public void onAdProgress(long currentTime, long duration) {
            if (adMediaListener != null) {
                adMediaListener.onAdProgress(currentTime, duration);
            }
        }

        @Override
        public void onContentPause() {
            if (adMediaListener != null) {
                adMediaListener.onContentPause();
            }
        }

        @Override
        public void onContentResume() {
            if (adMediaListener != null) {
                adMediaListener.onContentResume();
            }
        }
    }
}
