// Stand-in for IMA's AdsRenderingSettings (the IMA SDK is not served here); the ads manager reads the
// preloading flag at init.
package com.google.ads.interactivemedia.v3.api;

import java.util.Set;

public class AdsRenderingSettings {
    private boolean enablePreloading;
    /**
     * Stored only: the timeout and UI elements change nothing here, unlike IMA.
     */
    private int loadVideoTimeout;
    private Set<UiElement> uiElements;

    AdsRenderingSettings() {
    }

    public void setEnablePreloading(boolean enablePreloading) {
        this.enablePreloading = enablePreloading;
    }

    public boolean getEnablePreloading() {
        return enablePreloading;
    }

    public void setLoadVideoTimeout(int loadVideoTimeout) {
        this.loadVideoTimeout = loadVideoTimeout;
    }

    public int getLoadVideoTimeout() {
        return loadVideoTimeout;
    }

    public void setUiElements(Set<UiElement> uiElements) {
        this.uiElements = uiElements;
    }

    public Set<UiElement> getUiElements() {
        return uiElements;
    }
}
