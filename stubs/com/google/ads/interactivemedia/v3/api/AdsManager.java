// Stand-in for IMA's AdsManager (the IMA SDK is not served here): plays the request's one ad on the
// VideoAdPlayer it was given (the media is the tag URL) and sends the ad events as the player reports back.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Init uses only the preloading flag and ignores the load timeout and UI elements that IMA's
 * manager honours, and no LOADED event follows init as it does in IMA.
 */
public class AdsManager {
    private final VideoAdPlayer player;
    private final AdMediaInfo adMediaInfo;
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private boolean mediaLoaded;

    AdsManager(VideoAdPlayer player, String adTagUrl) {
        this.player = player;
        this.adMediaInfo = new AdMediaInfo(adTagUrl);
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    /**
     * With preloading on, the player gets the media now; else at start.
     */
    public void init(AdsRenderingSettings settings) {
        player.addCallback(playerCallback);
        if (settings.getEnablePreloading()) {
            loadMedia();
        }
    }

    public void start() {
        loadMedia();
        send(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
        player.playAd(adMediaInfo);
    }

    public void pause() {
        player.pauseAd(adMediaInfo);
    }

    public void resume() {
        player.playAd(adMediaInfo);
    }

    public void destroy() {
        player.stopAd(adMediaInfo);
        player.removeCallback(playerCallback);
        eventListeners.clear();
        errorListeners.clear();
    }

    public VideoProgressUpdate getAdProgress() {
        return player.getAdProgress();
    }

    private void loadMedia() {
        if (!mediaLoaded) {
            mediaLoaded = true;
            player.loadAd(adMediaInfo, null);
        }
    }

    private void send(AdEvent.AdEventType type) {
        AdEvent event = new AdEvent(type);
        for (AdEvent.AdEventListener listener : eventListeners) {
            listener.onAdEvent(event);
        }
    }

    private final VideoAdPlayer.VideoAdPlayerCallback playerCallback = new VideoAdPlayer.VideoAdPlayerCallback() {
        @Override
        public void onAdProgress(AdMediaInfo info, VideoProgressUpdate videoProgressUpdate) {
            send(AdEvent.AdEventType.AD_PROGRESS);
        }

        // Buffering raises no event here, while IMA's manager reports it as AD_BUFFERING.
        @Override
        public void onBuffering(AdMediaInfo info) {
        }

        @Override
        public void onContentComplete() {
        }

        @Override
        public void onEnded(AdMediaInfo info) {
            send(AdEvent.AdEventType.COMPLETED);
            send(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
            send(AdEvent.AdEventType.ALL_ADS_COMPLETED);
        }

        @Override
        public void onError(AdMediaInfo info) {
            // The error holds only a message, with none of the error code or type that IMA's
            // AdError gives.
            AdErrorEvent event = new AdErrorEvent(new AdError("Video player error: " + info.getUrl()));
            for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                listener.onAdError(event);
            }
        }

        @Override
        public void onLoaded(AdMediaInfo info) {
        }

        @Override
        public void onPause(AdMediaInfo info) {
            send(AdEvent.AdEventType.PAUSED);
        }

        @Override
        public void onPlay(AdMediaInfo info) {
            send(AdEvent.AdEventType.STARTED);
        }

        @Override
        public void onResume(AdMediaInfo info) {
            send(AdEvent.AdEventType.RESUMED);
        }

        @Override
        public void onVolumeChanged(AdMediaInfo info, int percentage) {
        }
    };
}
