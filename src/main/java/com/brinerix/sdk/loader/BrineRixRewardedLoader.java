/*
 * Loads rewarded ads. loadAd builds an empty request and a data map holding ad_type 4 and the
 * screen width and height in dp, then passes both to AdRequestPreparer.prepare. Prepare gets a
 * callback that runs loadRewarded, which starts RewardedAd.load with the caller's callback. The
 * listener overload wraps a BeesRewardedAdLoadListener in RewardedAdLoadCallbackAdapter, which
 * logs each result before forwarding it.
 */
package com.brinerix.sdk.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brinerix.sdk.AdRequestPreparer;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

public class BrineRixRewardedLoader {

    private static final String TAG = "Rewarded";

    public void loadAd(@NonNull Context context,
                       @NonNull String placement,
                       @NonNull RewardedAdLoadCallback adLoadCallback) {
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

        Map<String, Object> dataMaps = new HashMap<>();
        dataMaps.put("ad_type", 4);
        // Dimensions are read from the configuration at call time in dp, so a rotation before the
        // call changes which value is width.
        dataMaps.put("ad_width", context.getResources().getConfiguration().screenWidthDp);
        dataMaps.put("ad_height", context.getResources().getConfiguration().screenHeightDp);

        AdRequestPreparer.prepare(placement,
                dataMaps,
                request,
                () -> loadRewarded(context, placement, request, adLoadCallback));
    }

    public void loadAd(@NonNull Context context,
                       @NonNull String placement,
                       @NonNull BeesRewardedAdLoadListener loadListener) {
        // The adapter reduces Google's callback to the loaded RewardedAd or a failure string.
        loadAd(context, placement, new RewardedAdLoadCallbackAdapter(loadListener));
    }

    public final void loadRewarded(Context context,
                                   String placement,
                                   AdManagerAdRequest request,
                                   RewardedAdLoadCallback adLoadCallback) {
        BeesLog.d(TAG, "Loading...");
        // The placement string serves as the ad unit id passed to the SDK.
        RewardedAd.load(context, placement, request, adLoadCallback);
    }
}
