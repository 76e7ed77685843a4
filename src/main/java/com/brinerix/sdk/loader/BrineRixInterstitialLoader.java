/*
 * Loads Ad Manager interstitial ads. loadAd builds an empty request and a data map holding ad_type
 * 3 and the screen size in dp, then hands both to AdRequestPreparer.prepare. Prepare gets a
 * callback that calls loadInterstitial, which starts AdManagerInterstitialAd.load with the
 * caller's callback. The listener overload wraps a BeesInterstitialAdLoadListener in
 * InterstitialAdLoadCallbackAdapter, so results arrive as the loaded ad or an error string.
 */
package com.brinerix.sdk.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brinerix.sdk.AdRequestPreparer;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

public class BrineRixInterstitialLoader {

    private static final String TAG = "Interstitial";

    public void loadAd(@NonNull Context context,
                       @NonNull String placement,
                       @NonNull AdManagerInterstitialAdLoadCallback adLoadCallback) {
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

        Map<String, Object> dataMaps = new HashMap<>();
        dataMaps.put("ad_type", 3);
        // Sizes come from the current configuration in dp, not pixels. Example: 1080 px of width
        // at density 2.625 reads as 411.
        dataMaps.put("ad_width", context.getResources().getConfiguration().screenWidthDp);
        dataMaps.put("ad_height", context.getResources().getConfiguration().screenHeightDp);

        AdRequestPreparer.prepare(placement,
                dataMaps,
                request,
                () -> loadInterstitial(context, placement, request, adLoadCallback));
    }

    public void loadAd(@NonNull Context context,
                       @NonNull String placement,
                       @NonNull BeesInterstitialAdLoadListener loadListener) {
        // The adapter turns Google's load callback into the simpler listener calls.
        loadAd(context, placement, new InterstitialAdLoadCallbackAdapter(loadListener));
    }

    /**
     * The placement is used directly as the ad unit id given to the SDK.
     */
    public final void loadInterstitial(Context context,
                                       String placement,
                                       AdManagerAdRequest request,
                                       AdManagerInterstitialAdLoadCallback adLoadCallback) {
        BeesLog.d(TAG, "Loading...");
        AdManagerInterstitialAd.load(context, placement, request, adLoadCallback);
    }
}
