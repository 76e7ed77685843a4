// Stand-in for IMA's ImaSdkSettings (the IMA SDK is not served here).
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String language;

    ImaSdkSettings() {
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
