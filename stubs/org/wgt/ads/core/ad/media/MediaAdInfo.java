// Stand-in for the ad core's MediaAdInfo (the maker's own library, not served here): the media the app's
// player is asked to play, by URL.
package org.wgt.ads.core.ad.media;

public class MediaAdInfo {
    private final String url;

    public MediaAdInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "MediaAdInfo{url=" + url + "}";
    }
}
