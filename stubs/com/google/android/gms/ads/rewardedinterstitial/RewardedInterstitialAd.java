// Stand-in for Google Mobile Ads (not served here): a rewarded interstitial ad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class RewardedInterstitialAd extends FullScreenAd {
    private RewardedInterstitialAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    /**
     * Context goes unused here, unlike Google Mobile Ads, which loads with it.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            RewardedInterstitialAdLoadCallback callback) {
        ResponseInfo.load(adUnitId, request,
                responseInfo -> callback.onAdLoaded(new RewardedInterstitialAd(responseInfo)),
                callback::onAdFailedToLoad);
    }
}
