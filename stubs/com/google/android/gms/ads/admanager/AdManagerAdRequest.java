// Stand-in for Google Mobile Ads (not served here): an ad request and its custom targeting.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

public final class AdManagerAdRequest {
    private final Bundle customTargeting = new Bundle();

    private AdManagerAdRequest() {
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    /**
     * No addCustomTargeting here, unlike the library's builder, so targeting stays empty.
     */
    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
