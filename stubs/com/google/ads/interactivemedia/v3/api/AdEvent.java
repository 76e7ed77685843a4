// Stand-in for IMA's AdEvent (the IMA SDK is not served here).
package com.google.ads.interactivemedia.v3.api;

/**
 * Carries only a type, unlike IMA's event, which also offers getAd and getAdData.
 */
public class AdEvent {
    private final AdEventType type;

    AdEvent(AdEventType type) {
        this.type = type;
    }

    public AdEventType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AdEvent{type=" + type + "}";
    }

    public enum AdEventType {
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        STARTED,
        PAUSED,
        RESUMED,
        AD_PROGRESS,
        COMPLETED,
        ALL_ADS_COMPLETED,
        TAPPED,
        CLICKED,
        SKIPPED
    }

    public interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
