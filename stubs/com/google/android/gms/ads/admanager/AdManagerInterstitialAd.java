// Stand-in for Google Mobile Ads (not served here): an interstitial ad.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.ResponseInfo;

public final class AdManagerInterstitialAd extends FullScreenAd {
    private AdManagerInterstitialAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    /**
     * The context is ignored here, while the library uses it for the load.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        ResponseInfo.load(adUnitId, request,
                responseInfo -> callback.onAdLoaded(new AdManagerInterstitialAd(responseInfo)),
                callback::onAdFailedToLoad);
    }
}
