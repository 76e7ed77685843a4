// Stand-in for Google Mobile Ads (not served here): an app-open (splash) ad.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class AppOpenAd extends FullScreenAd {
    private AppOpenAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    /**
     * Context goes unused here, unlike Google Mobile Ads, which loads the ad with it.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AppOpenAdLoadCallback callback) {
        ResponseInfo.load(adUnitId, request,
                responseInfo -> callback.onAdLoaded(new AppOpenAd(responseInfo)),
                callback::onAdFailedToLoad);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
