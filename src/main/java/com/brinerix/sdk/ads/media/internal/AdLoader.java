/*
 * The setters must run before attachContainer. The display listener is consulted during
 * attachContainer and again when IMA answers, while the load callback and playback listener are
 * read only when IMA calls back. attachContainer builds the settings, display container, loader
 * and request in that order, handing each settings object to the display listener just before IMA
 * uses it, and then sends the request. On IMA's answer, the manager's listeners are wired,
 * rendering settings are built and applied through init, and only then is success reported.
 */
package com.brinerix.sdk.ads.media.internal;

import android.content.Context;
import android.view.ViewGroup;

import com.brinerix.sdk.common.error.SdkError;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.core.ad.media.MediaAdPlayer;
import org.wgt.ads.core.ad.media.MediaContentProgressProvider;
import org.wgt.ads.core.ad.media.MediaProgressUpdate;
import org.wgt.ads.core.manager.event.AdMediaEvent;

/**
 * Does the IMA work for one tag URL: builds the IMA objects from the "ads_media_*" options, hands each
 * to the display listener before use, requests the ad and wraps the loaded ads manager in a MediaAd.
 * IMA's ad events go raw to the playback listener and, as AdMediaEvent, to the event listener.
 */
public class AdLoader {

    private static final String TAG = "AdLoader";

    private final Context context;
    private final String adTagUrl;
    /**
     * Options are read by key during loading: ads_media_language as a String, ads_media_muted and
     * ads_media_preload as Booleans, ads_media_timeout as an Integer, and
     * ads_media_content_progress as a MediaContentProgressProvider, each cast directly.
     */
    private final Map<String, Object> options;
    /**
     * Final and called without a null check on every manager event and error, so it must be
     * non-null.
     */
    private final AdMediaEventListener eventListener;
    private AdLoadCallback loadCallback;
    private AdDisplayListener displayListener;
    private AdPlaybackListener playbackListener;
    private AdsLoader adsLoader;

    public AdLoader(Context context, String adTagUrl, Map<String, Object> options, AdMediaEventListener eventListener) {
        this.context = context;
        this.adTagUrl = adTagUrl;
        this.options = options;
        this.eventListener = eventListener;
    }

    public void setLoadCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setDisplayListener(AdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setPlaybackListener(AdPlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void attachContainer(ViewGroup adContainer, MediaAdPlayer mediaPlayer) {
        final ImaSdkFactory factory = ImaSdkFactory.getInstance();
        final ImaSdkSettings settings = factory.createImaSdkSettings();
        // A missing language leaves IMA's default setting in place.
        final String language = (String) options.get("ads_media_language");
        if (language != null) {
            settings.setLanguage(language);
        }
        // Called after the language is set and before the loader is created from these settings,
        // so the listener sees the option and can still change it.
        if (displayListener != null) {
            displayListener.onAdsSetting(settings);
        }
        // The app's MediaAdPlayer is wrapped for IMA. This container is used by the request and
        // kept for the MediaAd.
        final AdDisplayContainer displayContainer = factory.createAdDisplayContainer(adContainer, new GoogleVideoAdPlayer(mediaPlayer));
        adsLoader = factory.createAdsLoader(context, settings);
        // Errors from the loading step go only to the load callback; errors after loading are
        // handled on the ads manager instead.
        adsLoader.addAdErrorListener(event -> {
            AdsLog.dTag(TAG, "Ad(adTagUrl=%s) load failed: %s", adTagUrl, event.getError());
            if (loadCallback != null) {
                loadCallback.onAdLoadFailed(SdkError.createGoogleAdError(event.getError().getMessage()));
            }
        });
        adsLoader.addAdsLoadedListener(event -> onAdsManagerLoaded(event.getAdsManager(), displayContainer));

        final AdsRequest request = factory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        request.setAdDisplayContainer(displayContainer);
        request.setAdWillPlayMuted((Boolean) options.get("ads_media_muted"));
        // When present, the app's content progress is read anew each time IMA asks for it and
        // converted to IMA's type.
        final MediaContentProgressProvider contentProgressProvider = (MediaContentProgressProvider) options.get("ads_media_content_progress");
        if (contentProgressProvider != null) {
            request.setContentProgressProvider(() -> {
                final MediaProgressUpdate progress = contentProgressProvider.getContentProgress();
                return new VideoProgressUpdate(progress.getCurrentTimeMs(), progress.getDurationMs());
            });
        }
        // This is the request's last chance to be changed before it is sent.
        if (displayListener != null) {
            displayListener.onAdsRequest(request);
        }
        AdsLog.dTag(TAG, "Ad(adTagUrl=%s) requesting...", adTagUrl);
        adsLoader.requestAds(request);
    }

    private void onAdsManagerLoaded(AdsManager adsManager, AdDisplayContainer displayContainer) {
        AdsLog.dTag(TAG, "Ad(adTagUrl=%s) loaded", adTagUrl);
        // After loading, errors and events go raw to the playback listener, if one is set, and
        // mapped to the event listener; errors become ERROR carrying an SdkError.
        adsManager.addAdErrorListener(event -> {
            if (playbackListener != null) {
                playbackListener.onEvent(event);
            }
            eventListener.onAdEvent(AdMediaEvent.ERROR.withError(SdkError.createGoogleAdError(event.getError().getMessage())));
        });
        adsManager.addAdEventListener(event -> {
            if (playbackListener != null) {
                playbackListener.onEvent(event);
            }
            eventListener.onAdEvent(toMediaEvent(event.getType()));
        });

        final AdsRenderingSettings renderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
        renderingSettings.setLoadVideoTimeout((Integer) options.get("ads_media_timeout"));
        renderingSettings.setEnablePreloading((Boolean) options.get("ads_media_preload"));
        final Set<UiElement> uiElements = new HashSet<>();
        // Only Boolean TRUE enables an element; a missing key or any other value leaves it off.
        // For example, label true with countdown absent gives just AD_ATTRIBUTION.
        if (Boolean.TRUE.equals(options.get("ads_media_label"))) {
            uiElements.add(UiElement.AD_ATTRIBUTION);
        }
        if (Boolean.TRUE.equals(options.get("ads_media_countdown"))) {
            uiElements.add(UiElement.COUNTDOWN);
        }
        renderingSettings.setUiElements(uiElements);
        if (displayListener != null) {
            displayListener.onAdsRender(renderingSettings);
        }
        // Initialized before the success callback, so the MediaAd handed out wraps an already
        // initialized manager.
        adsManager.init(renderingSettings);
        if (loadCallback != null) {
            loadCallback.onAdLoadSuccess(new MediaAd(adTagUrl, adsManager, displayContainer));
        }
    }

    /**
     * Maps each listed IMA event type to the AdMediaEvent of the same meaning, for example
     * AD_PROGRESS to PROGRESS and ALL_ADS_COMPLETED to ALL_COMPLETED.
     */
    private static AdMediaEvent toMediaEvent(AdEvent.AdEventType type) {
        return switch (type) {
            case CONTENT_PAUSE_REQUESTED -> AdMediaEvent.CONTENT_PAUSE_REQUESTED;
            case CONTENT_RESUME_REQUESTED -> AdMediaEvent.CONTENT_RESUME_REQUESTED;
            case STARTED -> AdMediaEvent.STARTED;
            case PAUSED -> AdMediaEvent.PAUSED;
            case RESUMED -> AdMediaEvent.RESUMED;
            case AD_PROGRESS -> AdMediaEvent.PROGRESS;
            case COMPLETED -> AdMediaEvent.COMPLETED;
            case ALL_ADS_COMPLETED -> AdMediaEvent.ALL_COMPLETED;
            case TAPPED -> AdMediaEvent.TAPPED;
            case CLICKED -> AdMediaEvent.CLICKED;
            case SKIPPED -> AdMediaEvent.SKIPPED;
        };
    }

    /**
     * Releases the IMA loader, so a request still pending answers nobody, and drops the listeners.
     */
    public void destroy() {
        // Null before attachContainer or after an earlier destroy, so a second call only nulls the
        // listeners again.
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
        loadCallback = null;
        displayListener = null;
        playbackListener = null;
    }
}
