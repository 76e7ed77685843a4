/*
 * The container view, player object and show listener must be set on the adapter before loadAd,
 * which reads them once to start the loader. A load that cannot start, because the id is blank or
 * the player has the wrong type, is reported through TaskManager's main-thread runner rather than
 * directly inside loadAd. On success the wrapped ad is kept in videoAd for getVideoAd. Each later
 * playback callback goes to whichever show listener is set at that moment, and destroy drops both
 * the ad and the loader.
 */
package com.brinerix.sdk.ads.media;

import android.content.Context;

import com.brinerix.sdk.ads.BeesMediaAd;
import com.brinerix.sdk.ads.BeesMediaAdLoader;
import com.brinerix.sdk.common.adapter.media.BeesMediaVideoAdapter;
import com.brinerix.sdk.common.bean.BeesVideoAd;
import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.common.listener.BeesAdLoadedListener;
import com.brinerix.sdk.common.task.TaskManager;
import com.brinerix.sdk.listener.BeesMediaAdListener;

import java.util.Map;

import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.common.utils.StringUtils;
import org.wgt.ads.core.ad.media.MediaAdPlayer;

/**
 * Loads a media ad with BeesMediaAdLoader, the ad unit id being the tag URL and the player object a
 * MediaAdPlayer, and turns the media listener's calls into the load and show listeners' calls.
 */
public class MediaVideoAdapter extends BeesMediaVideoAdapter<MediaVideoAdapter.MediaVideoAd> {

    private static final String TAG = "MediaVideoAdapter";

    /**
     * Null until loadAd passes both checks, and null again after destroy; isReady and destroy
     * depend on it.
     */
    private BeesMediaAdLoader adLoader;
    /**
     * Set only by a load success, replaced by each later success, and cleared by destroy.
     */
    private MediaVideoAd videoAd;

    public MediaVideoAdapter(String adUnitId, Map<String, Object> localExtras, BeesAdLoadedListener<MediaVideoAd> adLoadedListener) {
        super(adUnitId, localExtras, adLoadedListener);
    }

    /**
     * This adapter does not read localExtras.
     */
    @Override
    public void initParams(Map<String, Object> localExtras) {
    }

    @Override
    public void loadAd(Context context) {
        AdsLog.dTag(TAG, "Ad(adUnitId=%s) start loading...", adUnitId);
        // A blank id fails with the tag URL error before any loader is built.
        if (!StringUtils.isNotBlank(adUnitId)) {
            TaskManager.getInstance().runMainThread(() -> onLoadFailed(SdkError.createAdTagUrlError()));
            return;
        }
        // This also fails for a null player, since instanceof is false for null.
        if (!(mAdPlayerObject instanceof MediaAdPlayer)) {
            TaskManager.getInstance().runMainThread(() -> onLoadFailed(SdkError.createMediaVideoError()));
            return;
        }
        adLoader = new BeesMediaAdLoader.Builder(context, adUnitId).build();
        adLoader.setAdListener(mediaAdListener);
        // The event listener field is read at each event, so a listener set after loadAd still
        // receives later events.
        adLoader.setAdEventListener(event -> {
            if (mBeesVideoAdEventListener != null) {
                mBeesVideoAdEventListener.onEvent(event);
            }
        });
        // The cast holds because of the instanceof check above.
        adLoader.loadAd(mAdContainerView, (MediaAdPlayer) mAdPlayerObject);
    }

    @Override
    public boolean isReady() {
        return adLoader != null && adLoader.isReady();
    }

    public MediaVideoAd getVideoAd() {
        return videoAd;
    }

    @Override
    public void destroy() {
        // The base class is cleaned up first. videoAd is dropped without calling its destroy, and
        // the loader is destroyed and nulled, so isReady turns false.
        super.destroy();
        videoAd = null;
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
    }

    /**
     * With no load listener set, the error is dropped.
     */
    private void onLoadFailed(SdkError error) {
        if (mAdLoadListener != null) {
            mAdLoadListener.onAdLoadFailed(error);
        }
    }

    private final BeesMediaAdListener mediaAdListener = new BeesMediaAdListener() {
        @Override
        public void onAdLoadSuccess(BeesMediaAd beesMediaAd) {
            // The network ad is wrapped with the adapter's id before the load listener hears of
            // it.
            videoAd = new MediaVideoAd(adUnitId, beesMediaAd);
            if (mAdLoadListener != null) {
                mAdLoadListener.onAdLoadSuccess(videoAd);
            }
        }

        @Override
        public void onAdLoadFailed(SdkError adsError) {
            onLoadFailed(adsError);
        }

        @Override
        public void onAdStarted() {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onVideoAdStart();
            }
        }

        @Override
        public void onAdPaused() {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onVideoAdPause();
            }
        }

        @Override
        public void onAdResumed() {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onVideoAdResume();
            }
        }

        @Override
        public void onAdCompleted() {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onVideoAdCompleted();
            }
        }

        // The end of all ads is reported as the ad being hidden, and a playback error below is
        // reported as a display failure.
        @Override
        public void onAdAllCompleted() {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onAdHidden();
            }
        }

        @Override
        public void onAdError(SdkError error) {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onAdDisplayFailed(error);
            }
        }

        @Override
        public void onAdSkipped() {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onVideoAdSkip();
            }
        }

        @Override
        public void onAdTapped() {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onVideoAdTapped();
            }
        }

        @Override
        public void onAdClicked() {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onVideoAdClicked();
            }
        }

        @Override
        public void onAdProgress(long position, long duration) {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onVideoAdProgress(position, duration);
            }
        }

        @Override
        public void onContentPause() {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onContentPause();
            }
        }

        @Override
        public void onContentResume() {
            if (mBeesVideoAdShowListener != null) {
                mBeesVideoAdShowListener.onContentResume();
            }
        }
    };

    /**
     * The loaded BeesMediaAd as a BeesVideoAd.
     */
    public static class MediaVideoAd extends BeesVideoAd {
        /**
         * Each control call below is passed straight to this ad, which getNetworkObject also
         * returns.
         */
        private final BeesMediaAd mediaAd;

        MediaVideoAd(String adUnitId, BeesMediaAd mediaAd) {
            super(adUnitId);
            this.mediaAd = mediaAd;
        }

        @Override
        public Object getNetworkObject() {
            return mediaAd;
        }

        @Override
        public void start() {
            mediaAd.start();
        }

        @Override
        public void pause() {
            mediaAd.pause();
        }

        @Override
        public void resume() {
            mediaAd.resume();
        }

        @Override
        public void destroy() {
            mediaAd.destroy();
        }
    }
}
