// Stand-in for IMA's AdErrorEvent (the IMA SDK is not served here).
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    private final AdError error;

    AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "AdErrorEvent{" + error + "}";
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
