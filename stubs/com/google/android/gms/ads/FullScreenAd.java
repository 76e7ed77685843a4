// Stand-in for Google Mobile Ads (not served here): what every full-screen ad of the stand-in shares.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private final ResponseInfo responseInfo;

    protected FullScreenAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
