/*
 * Loads app-open ads for splash screens. loadAd builds an empty request and a data map holding
 * ad_type 2 and the screen size in dp, then hands both to AdRequestPreparer.prepare. Prepare gets
 * a callback that runs loadSplash, which calls AppOpenAd.load. The listener overload wraps a
 * BeesSplashAdLoadListener in SplashAdLoadCallbackAdapter, so results arrive as the loaded
 * AppOpenAd or an error string.
 */
package com.brinerix.sdk.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brinerix.sdk.AdRequestPreparer;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

public class BrineRixSplashLoader {

    private static final String TAG = "Splash";

    public void loadAd(@NonNull Context context,
                       @NonNull String placement,
                       @NonNull AppOpenAdLoadCallback adLoadCallback) {
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

        Map<String, Object> dataMaps = new HashMap<>();
        dataMaps.put("ad_type", 2);
        // Screen size is given in dp from the current configuration, not in pixels.
        dataMaps.put("ad_width", context.getResources().getConfiguration().screenWidthDp);
        dataMaps.put("ad_height", context.getResources().getConfiguration().screenHeightDp);

        AdRequestPreparer.prepare(placement,
                dataMaps,
                request,
                () -> loadSplash(context, placement, request, adLoadCallback));
    }

    public void loadAd(Context context,
                    @NonNull String placement,
                    @NonNull BeesSplashAdLoadListener loadListener) {
        // The adapter converts Google's load callback into the two listener calls.
        loadAd(context, placement, new SplashAdLoadCallbackAdapter(loadListener));
    }

    public final void loadSplash(Context context,
                                 String placement,
                                 AdManagerAdRequest request,
                                 AppOpenAdLoadCallback adLoadCallback) {
        BeesLog.d(TAG, "Loading...");
        // The placement is passed as the ad unit id. The caller's callback receives the result.
        AppOpenAd.load(context, placement, request, adLoadCallback);
    }
}
