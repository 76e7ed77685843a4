/*
 * Adapts the IMA VideoAdPlayer interface onto a MediaAdPlayer. Each AdMediaInfo passed to loadAd
 * is wrapped in a MediaAdInfo built from its URL. Two maps, each keyed by the decimal hashCode of
 * one object, link the pair in both directions. IMA's play, pause and stop commands are looked up
 * in one map and forwarded to the player. The player's callbacks are looked up in the other map
 * and sent to every registered IMA callback. Progress and volume are read straight through from
 * the player.
 */
package com.brinerix.sdk.ads.media.internal;

import android.text.TextUtils;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.common.utils.StringUtils;
import org.wgt.ads.core.ad.media.MediaAdInfo;
import org.wgt.ads.core.ad.media.MediaAdPlayer;
import org.wgt.ads.core.ad.media.MediaProgressUpdate;

public class GoogleVideoAdPlayer implements VideoAdPlayer {

    private static final String Tag = "GoogleVideoAdPlayer";

    private final MediaAdPlayer mediaAdPlayer;

    /**
     * Keyed by a MediaAdInfo's hashCode as text, this map leads from player-side info back to
     * IMA's info; the player callbacks read it.
     */
    private final Map<String, AdMediaInfo> adMediaInfos = new HashMap<>();
    /**
     * Keyed by an AdMediaInfo's hashCode as text, this map is read by playAd, pauseAd and stopAd
     * to find the player-side info.
     */
    private final Map<String, MediaAdInfo> mediaAdInfos = new HashMap<>();

    /**
     * Callbacks are notified in the order they were added; the list allows duplicates, so a
     * callback added twice gets each event twice.
     */
    private final List<VideoAdPlayerCallback> callbacks = new ArrayList<>();

    public GoogleVideoAdPlayer(MediaAdPlayer mediaAdPlayer) {
        this.mediaAdPlayer = mediaAdPlayer;
    }

    private MediaAdInfo findMediaAdInfo(AdMediaInfo adMediaInfo) {
        if (adMediaInfo == null) {
            return null;
        }
        // The key must be built exactly as in loadAd, as decimal text of the hash; for example, a
        // hash of -42 gives the key "-42".
        final String key = String.format(Locale.ENGLISH, "%d", adMediaInfo.hashCode());
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mediaAdInfos.get(key);
    }

    private AdMediaInfo findAdMediaInfo(MediaAdInfo mediaAdInfo) {
        if (mediaAdInfo == null) {
            return null;
        }
        final String key = String.format(Locale.ENGLISH, "%d", mediaAdInfo.hashCode());
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return adMediaInfos.get(key);
    }

    @Override
    public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
        final String url = adMediaInfo.getUrl();
        AdsLog.iTag(Tag, "Google.VideoAdPlayer.loadAd: %s, adPodInfo: %s, url: %s", adMediaInfo, adPodInfo, url);
        // A blank URL stores nothing and loads nothing, so later play, pause or stop calls for
        // that info find no mapping and do nothing.
        if (StringUtils.isNotBlank(url)) {
            MediaAdInfo mediaAdInfo = new MediaAdInfo(url);
            // Both directions are stored before the player's loadAd, so a callback about this info
            // can be mapped back even if it is raised during that call.
            adMediaInfos.put(String.format(Locale.ENGLISH, "%d", mediaAdInfo.hashCode()), adMediaInfo);
            mediaAdInfos.put(String.format(Locale.ENGLISH, "%d", adMediaInfo.hashCode()), mediaAdInfo);
            mediaAdPlayer.loadAd(mediaAdInfo);
        }
    }

    @Override
    public void playAd(AdMediaInfo adMediaInfo) {
        final String url = adMediaInfo.getUrl();
        AdsLog.iTag(Tag, "Google.VideoAdPlayer.playAd: %s, url: %s", adMediaInfo, url);
        if (StringUtils.isNotBlank(url)) {
            // Only infos that went through loadAd with a non-blank URL are found; commands for any
            // other info are dropped silently.
            final MediaAdInfo mediaAdInfo = findMediaAdInfo(adMediaInfo);
            if (mediaAdInfo != null) {
                mediaAdPlayer.playAd(mediaAdInfo);
            }
        }
    }

    @Override
    public void pauseAd(AdMediaInfo adMediaInfo) {
        AdsLog.iTag(Tag, "Google.VideoAdPlayer.pauseAd: %s", adMediaInfo);
        if (StringUtils.isNotBlank(adMediaInfo.getUrl())) {
            final MediaAdInfo mediaAdInfo = findMediaAdInfo(adMediaInfo);
            if (mediaAdInfo != null) {
                mediaAdPlayer.pauseAd(mediaAdInfo);
            }
        }
    }

    @Override
    public void stopAd(AdMediaInfo adMediaInfo) {
        AdsLog.iTag(Tag, "Google.VideoAdPlayer.stopAd: %s", adMediaInfo);
        if (StringUtils.isNotBlank(adMediaInfo.getUrl())) {
            final MediaAdInfo mediaAdInfo = findMediaAdInfo(adMediaInfo);
            if (mediaAdInfo != null) {
                mediaAdPlayer.stopAd(mediaAdInfo);
            }
        }
    }

    @Override
    public void release() {
        AdsLog.iTag(Tag, "Google.VideoAdPlayer.release");
        // Only forwards to the player; the maps and the callback list are left as they are.
        mediaAdPlayer.release();
    }

    @Override
    public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        AdsLog.iTag(Tag, "Google.VideoAdPlayer.addCallback: %s", videoAdPlayerCallback);
        callbacks.add(videoAdPlayerCallback);
        // The same shared mediaCallback is passed on every add and remove, so its registration on
        // the player follows these calls rather than any single IMA callback.
        mediaAdPlayer.addCallback(mediaCallback);
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
        AdsLog.iTag(Tag, "Google.VideoAdPlayer.removeCallback: %s", videoAdPlayerCallback);
        callbacks.remove(videoAdPlayerCallback);
        mediaAdPlayer.removeCallback(mediaCallback);
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        final MediaProgressUpdate progressUpdate = mediaAdPlayer.getAdProgress();
        // Copies the player's current time and duration into IMA's progress type unchanged.
        return new VideoProgressUpdate(progressUpdate.getCurrentTimeMs(), progressUpdate.getDurationMs());
    }

    @Override
    public int getVolume() {
        return mediaAdPlayer.getVolume();
    }

    /**
     * Each handler maps the player's info back to IMA's info through findAdMediaInfo, ignores
     * events for unknown infos, and then notifies every registered IMA callback.
     */
    private final MediaAdPlayer.MediaAdPlayerCallback mediaCallback = new MediaAdPlayer.MediaAdPlayerCallback() {
        @Override
        public void onAdProgress(MediaAdInfo adInfo, MediaProgressUpdate mediaProgressUpdate) {
            final AdMediaInfo adMediaInfo = findAdMediaInfo(adInfo);
            if (adMediaInfo == null) {
                return;
            }
            for (VideoAdPlayerCallback callback : callbacks) {
                // A new VideoProgressUpdate with the same times is built for each callback.
                callback.onAdProgress(adMediaInfo, new VideoProgressUpdate(mediaProgressUpdate.getCurrentTimeMs(), mediaProgressUpdate.getDurationMs()));
            }
        }

        @Override
        public void onBuffering(MediaAdInfo adInfo) {
            AdsLog.iTag(Tag, "Bees.MediaAdPlayer.onBuffering: %s", adInfo);
            final AdMediaInfo adMediaInfo = findAdMediaInfo(adInfo);
            if (adMediaInfo == null) {
                return;
            }
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onBuffering(adMediaInfo);
            }
        }

        @Override
        public void onContentComplete() {
            AdsLog.iTag(Tag, "Bees.MediaAdPlayer.onContentComplete");
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onContentComplete();
            }
        }

        @Override
        public void onEnded(MediaAdInfo adInfo) {
            AdsLog.iTag(Tag, "Bees.MediaAdPlayer.onEnded: %s", adInfo);
            final AdMediaInfo adMediaInfo = findAdMediaInfo(adInfo);
            if (adMediaInfo == null) {
                return;
            }
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onEnded(adMediaInfo);
            }
        }

        @Override
        public void onError(MediaAdInfo adInfo) {
            AdsLog.iTag(Tag, "Bees.MediaAdPlayer.onError: %s", adInfo);
            final AdMediaInfo adMediaInfo = findAdMediaInfo(adInfo);
            if (adMediaInfo == null) {
                return;
            }
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onError(adMediaInfo);
            }
        }

        @Override
        public void onLoaded(MediaAdInfo adInfo) {
            AdsLog.iTag(Tag, "Bees.MediaAdPlayer.onLoaded: %s", adInfo);
            final AdMediaInfo adMediaInfo = findAdMediaInfo(adInfo);
            if (adMediaInfo == null) {
                return;
            }
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onLoaded(adMediaInfo);
            }
        }

        @Override
        public void onPause(MediaAdInfo adInfo) {
            AdsLog.iTag(Tag, "Bees.MediaAdPlayer.onPause: %s", adInfo);
            final AdMediaInfo adMediaInfo = findAdMediaInfo(adInfo);
            if (adMediaInfo == null) {
                return;
            }
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onPause(adMediaInfo);
            }
        }

        @Override
        public void onPlay(MediaAdInfo adInfo) {
            AdsLog.iTag(Tag, "Bees.MediaAdPlayer.onPlay: %s", adInfo);
            final AdMediaInfo adMediaInfo = findAdMediaInfo(adInfo);
            if (adMediaInfo == null) {
                return;
            }
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onPlay(adMediaInfo);
            }
        }

        @Override
        public void onResume(MediaAdInfo adInfo) {
            AdsLog.iTag(Tag, "Bees.MediaAdPlayer.onResume: %s", adInfo);
            final AdMediaInfo adMediaInfo = findAdMediaInfo(adInfo);
            if (adMediaInfo == null) {
                return;
            }
            for (VideoAdPlayerCallback callback : callbacks) {
                callback.onResume(adMediaInfo);
            }
        }

        @Override
        public void onVolumeChanged(MediaAdInfo adInfo, int percentage) {
            AdsLog.iTag(Tag, "Bees.MediaAdPlayer.onVolumeChanged: %s", adInfo);
            final AdMediaInfo adMediaInfo = findAdMediaInfo(adInfo);
            if (adMediaInfo == null) {
                return;
            }
            for (VideoAdPlayerCallback callback : callbacks) {
                // The volume percentage is passed through unchanged.
                callback.onVolumeChanged(adMediaInfo, percentage);
            }
        }

    };

}
