// Stand-in for Google Mobile Ads (not served here): a rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class RewardedAd extends FullScreenAd {
    private RewardedAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    /**
     * Context is unused here; Google Mobile Ads loads with it.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            RewardedAdLoadCallback callback) {
        ResponseInfo.load(adUnitId, request,
                responseInfo -> callback.onAdLoaded(new RewardedAd(responseInfo)),
                callback::onAdFailedToLoad);
    }
}
