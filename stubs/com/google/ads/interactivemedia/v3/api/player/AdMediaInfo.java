// Stand-in for IMA's AdMediaInfo (the IMA SDK is not served here): the media of one ad, by URL.
package com.google.ads.interactivemedia.v3.api.player;

public class AdMediaInfo {
    private final String url;

    public AdMediaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
