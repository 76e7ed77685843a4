// Stand-in for IMA's AdsLoader (the IMA SDK is not served here): answers a request later on the main
// looper, with an ads manager for the request's tag URL, or an error when the tag URL is blank.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();

    AdsLoader() {
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void requestAds(AdsRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String adTagUrl = request.getAdTagUrl();
            if (adTagUrl == null || adTagUrl.trim().isEmpty()) {
                AdErrorEvent event = new AdErrorEvent(new AdError("Ad tag URL is blank."));
                for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                    listener.onAdError(event);
                }
                return;
            }
            // The tag URL itself becomes the ad media; IMA instead fetches an ad response from it.
            AdsManager adsManager = new AdsManager(request.getAdDisplayContainer().getPlayer(), adTagUrl);
            for (AdsLoadedListener listener : loadedListeners) {
                listener.onAdsManagerLoaded(new AdsManagerLoadedEvent(adsManager));
            }
        });
    }

    /**
     * Drops the listeners, so a request still pending answers nobody.
     */
    public void release() {
        loadedListeners.clear();
        errorListeners.clear();
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent);
    }
}
