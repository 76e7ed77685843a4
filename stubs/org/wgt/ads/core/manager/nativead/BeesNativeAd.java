// Stand-in for the ad core's native ad (the maker's own library, not served here): its headline is
// the ad unit it was loaded for; the other assets are absent, as optional assets may be.
package org.wgt.ads.core.manager.nativead;

import android.net.Uri;

public final class BeesNativeAd {
    private final String adUnitId;

    BeesNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return adUnitId;
    }

    public String getBody() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public Image getImage() {
        return null;
    }

    // No ad network's ad stands behind the stand-in's ad: it is its own custom ad.
    public Object getCustomNativeAd() {
        return this;
    }

    public interface Image {
        Uri getUri();
    }
}
