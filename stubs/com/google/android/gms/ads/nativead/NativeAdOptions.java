// Stand-in for Google Mobile Ads (not served here): a native ad's options (none are set here).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    /**
     * Unlike the real Builder, this one has no option setters.
     */
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
