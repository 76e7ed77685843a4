/*
 * Wraps an InternalMediaLoader, feeding it the builder's settings as a keyed map and relaying its
 * callbacks to the listeners a client sets on this loader. The constructor checks the context and
 * tag URL, builds the map, creates the internal loader and registers one MediaAdCallbackRelay as
 * its media, display and playback listener. Load, readiness and tag URL calls pass straight
 * through to the internal loader. The relay reads the listener fields each time a callback
 * arrives, so listeners may be set or replaced before or after loadAd, and a null field simply
 * drops that callback.
 */
package com.brinerix.sdk.ads;

import android.view.ViewGroup;

import com.brinerix.sdk.ads.media.internal.AdDisplayListener;
import com.brinerix.sdk.ads.media.internal.AdMediaListener;
import com.brinerix.sdk.ads.media.internal.AdPlaybackListener;
import com.brinerix.sdk.ads.media.internal.InternalMediaLoader;
import com.brinerix.sdk.listener.BeesMediaAdEventListener;
import com.brinerix.sdk.listener.BeesMediaAdListener;
import com.brinerix.sdk.listener.BeesMediaAdOptionsCallback;

import java.util.HashMap;

import com.brinerix.sdk.common.error.SdkError;
import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.ad.media.MediaAdPlayer;

/**
 * Implementation of {@link BeesMediaAdLoader}.
 */
public final class BeesMediaAdLoaderImpl extends BeesMediaAdLoader {

    private static final String TAG = "BeesMediaAdLoader";

    /**
     * Created once in the constructor and used by every other method, including each log call
     * through getAdTagUrl.
     */
    private final InternalMediaLoader internalLoader;

    /**
     * Set by the public setters and read by the relay on each callback; any of them may be null.
     */
    private BeesMediaAdListener adListener;
    private BeesMediaAdEventListener eventListener;
    private BeesMediaAdOptionsCallback optionsCallback;

    BeesMediaAdLoaderImpl(Builder builder) {
        // The Builder constructor accepts null for both, so these checks at build() time are the
        // first point where context and tag URL are validated.
        AdsUtils.checkNotNull(builder.context, "Context cannot be null.");
        AdsUtils.checkNotEmpty(builder.adTagUrl, "AdTagUrl cannot be null.");
        AdsLog.dTag(TAG, "Ad(context=%s, adTagUrl=%s)", builder.context, builder.adTagUrl);
        // HashMap allows null values, so an unset language or content progress provider is stored
        // under its key as null rather than left out.
        HashMap<String, Object> reserved = new HashMap<>();
        reserved.put("ads_media_language", builder.language);
        reserved.put("ads_media_timeout", builder.loadTimeout);
        reserved.put("ads_media_muted", builder.muted);
        reserved.put("ads_media_preload", builder.preload);
        reserved.put("ads_media_countdown", builder.displayCountdown);
        reserved.put("ads_media_label", builder.displayLabel);
        reserved.put("ads_media_content_progress", builder.contentProgressProvider);

        // 创建InternalMediaLoader实例
        internalLoader = new InternalMediaLoader(builder.context, builder.adTagUrl, reserved);
        // One relay object serves all three listener roles, so every callback funnels through the
        // same null-checked forwarding.
        MediaAdCallbackRelay callbackRelay = new MediaAdCallbackRelay();
        internalLoader.setAdMediaListener(callbackRelay);
        internalLoader.setAdDisplayListener(callbackRelay);
        internalLoader.setAdPlaybackListener(callbackRelay);
    }

    /**
     * Sets {@link BeesMediaAdListener} that notifies about the status of the ad.
     */
    @Override
    public void setAdListener(BeesMediaAdListener listener) {
        // Passing null is allowed and makes the relay drop adListener callbacks until a listener
        // is set again.
        AdsLog.dTag(TAG, "setAdListener=Ad(adTagUrl=%s, listener=%s)", getAdTagUrl(), listener);
        this.adListener = listener;
    }

    /**
     * Sets {@link BeesMediaAdEventListener} on the ad loader.
     */
    @Override
    public void setAdEventListener(BeesMediaAdEventListener listener) {
        AdsLog.dTag(TAG, "setEventListener=Ad(adTagUrl=%s, listener=%s)", getAdTagUrl(), listener);
        this.eventListener = listener;
    }

    @Override
    public void setAdOptionsCallback(BeesMediaAdOptionsCallback callback) {
        AdsLog.dTag(TAG, "setOptionsCallback=Ad(adTagUrl=%s, callback=%s)", getAdTagUrl(), callback);
        this.optionsCallback = callback;
    }

    /**
     * Reads the URL back from the internal loader instead of keeping its own copy.
     */
    @Override
    public String getAdTagUrl() {
        return internalLoader.getAdTagUrl();
    }

    /**
     * No null check on videoView or adPlayer here; both are handed to the internal loader as
     * given.
     */
    @Override
    public void loadAd(ViewGroup videoView, MediaAdPlayer adPlayer) {
        AdsLog.dTag(TAG, "Ad(adTagUrl=%s) start loading...", getAdTagUrl());
        internalLoader.loadAd(videoView, adPlayer);
    }

    @Override
    public boolean isReady() {
        // Readiness comes entirely from the internal loader; this class keeps no loaded state of
        // its own.
        return internalLoader.isReady();
    }

    @Override
    public void destroy() {
        // Only the options callback is cleared; adListener and eventListener keep their
        // references.
        AdsLog.dTag(TAG, "Ad(adTagUrl=%s) start destroy...", getAdTagUrl());
        optionsCallback = null;
        // Detaching comes first, so by the time internalLoader.destroy() runs the relay is no
        // longer registered in any of the three slots.
        internalLoader.setAdMediaListener(null);
        internalLoader.setAdDisplayListener(null);
        internalLoader.setAdPlaybackListener(null);
        internalLoader.destroy();
    }

    /**
     * Non-static inner class, so it reads the outer loader's listener fields live and logs through
     * the outer getAdTagUrl. Each method logs first and then forwards only if its target is
     * non-null.
     */
    private final class MediaAdCallbackRelay implements AdMediaListener, AdDisplayListener, AdPlaybackListener {

        @Override
        public void onAdLoadSuccess(BeesMediaAd media) {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdLoadSuccess(ad=%s, listener=%s)", media, adListener);
            if (adListener != null) {
                adListener.onAdLoadSuccess(media);
            }
        }

        @Override
        public void onAdLoadFailed(SdkError error) {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdLoadFailed(adTagUrl=%s, error=%s, listener=%s)", getAdTagUrl(), error, adListener);
            if (adListener != null) {
                adListener.onAdLoadFailed(error);
            }
        }

        @Override
        public void onAdClicked() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdClicked(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdStarted() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdStarted(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
            if (adListener != null) {
                adListener.onAdStarted();
            }
        }

        @Override
        public void onAdResumed() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdResumed(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
            if (adListener != null) {
                adListener.onAdResumed();
            }
        }

        @Override
        public void onAdPaused() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdPaused(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
            if (adListener != null) {
                adListener.onAdPaused();
            }
        }

        @Override
        public void onAdCompleted() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdCompleted(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
            if (adListener != null) {
                adListener.onAdCompleted();
            }
        }

        @Override
        public void onAdAllCompleted() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdAllCompleted(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
            if (adListener != null) {
                adListener.onAdAllCompleted();
            }
        }

        @Override
        public void onFirstAdStarted() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdDisplayed(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
        }

        @Override
        public void onAdFinished() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdHidden(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
        }

        @Override
        public void onAdError(SdkError error) {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdDisplayFailed(adTagUrl=%s, error=%s, listener=%s)", getAdTagUrl(), error, adListener);
            if (adListener != null) {
                adListener.onAdError(error);
            }
        }

        @Override
        public void onAdSkipped() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdSkipped(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
            if (adListener != null) {
                adListener.onAdSkipped();
            }
        }

        @Override
        public void onAdTapped() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdTapped(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
            if (adListener != null) {
                adListener.onAdTapped();
            }
        }

        @Override
        public void onAdProgress(long position, long duration) {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onAdProgress(adTagUrl=%s, progress=%s, duration=%s, listener=%s)", getAdTagUrl(), position, duration, adListener);
            if (adListener != null) {
                adListener.onAdProgress(position, duration);
            }
        }


        @Override
        public void onContentPause() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onContentPause(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
            if (adListener != null) {
                adListener.onContentPause();
            }
        }

        @Override
        public void onContentResume() {
            AdsLog.dTag(TAG, "BeesMediaAdListener.onContentResume(adTagUrl=%s, listener=%s)", getAdTagUrl(), adListener);
            if (adListener != null) {
                adListener.onContentResume();
            }
        }


        @Override
        public void onEvent(Object event) {
            AdsLog.dTag(TAG, "BeesMediaAdEventListener.onEvent(adTagUrl=%s, event=%s, listener=%s)", getAdTagUrl(), event, eventListener);
            if (eventListener != null) {
                eventListener.onEvent(event);
            }
        }

        @Override
        public void onAdsSetting(Object options) {
            AdsLog.dTag(TAG, "BeesMediaOptionsCallback.onAdsSetting(adTagUrl=%s, listener=%s)", getAdTagUrl(), optionsCallback);
            if (optionsCallback != null) {
                optionsCallback.onAdsSetting(options);
            }
        }

        @Override
        public void onAdsRequest(Object provider) {
            AdsLog.dTag(TAG, "BeesMediaOptionsCallback.onAdsRequest(adTagUrl=%s, listener=%s)", getAdTagUrl(), optionsCallback);
            if (optionsCallback != null) {
                optionsCallback.onAdsRequest(provider);
            }
        }

        @Override
        public void onAdsRender(Object renderer) {
            AdsLog.dTag(TAG, "BeesMediaOptionsCallback.onAdsRender(adTagUrl=%s, listener=%s)", getAdTagUrl(), optionsCallback);
            if (optionsCallback != null) {
                optionsCallback.onAdsRender(renderer);
            }
        }
    }
}
