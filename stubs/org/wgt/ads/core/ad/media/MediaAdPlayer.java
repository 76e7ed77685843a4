// Stand-in for the ad core's MediaAdPlayer (the maker's own library, not served here): the app's video
// player, an interface the app implements; it reports back through MediaAdPlayerCallback.
package org.wgt.ads.core.ad.media;

public interface MediaAdPlayer {
    void loadAd(MediaAdInfo mediaAdInfo);

    void playAd(MediaAdInfo mediaAdInfo);

    void pauseAd(MediaAdInfo mediaAdInfo);

    void stopAd(MediaAdInfo mediaAdInfo);

    void release();

    void addCallback(MediaAdPlayerCallback callback);

    void removeCallback(MediaAdPlayerCallback callback);

    MediaProgressUpdate getAdProgress();

    int getVolume();

    interface MediaAdPlayerCallback {
        void onAdProgress(MediaAdInfo mediaAdInfo, MediaProgressUpdate mediaProgressUpdate);

        void onBuffering(MediaAdInfo mediaAdInfo);

        void onContentComplete();

        void onEnded(MediaAdInfo mediaAdInfo);

        void onError(MediaAdInfo mediaAdInfo);

        void onLoaded(MediaAdInfo mediaAdInfo);

        void onPause(MediaAdInfo mediaAdInfo);

        void onPlay(MediaAdInfo mediaAdInfo);

        void onResume(MediaAdInfo mediaAdInfo);

        void onVolumeChanged(MediaAdInfo mediaAdInfo, int percentage);
    }
}
