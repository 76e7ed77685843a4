/*
 * Loads native ads through a Google AdLoader built for the placement. One NativeAdListenerAdapter
 * serves as both the native-ad callback and the general ad listener, so load results and
 * interaction events reach one BeesNativeAdListener. The request and loader are built first.
 * AdRequestPreparer.prepare then gets the request, ad_type 5, and a callback that calls loadNative
 * to start the load.
 */
package com.brinerix.sdk.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brinerix.sdk.AdRequestPreparer;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.HashMap;
import java.util.Map;

public class BrineRixNativeLoader {

    private static final String TAG = "Native";

    public void loadAd(@NonNull Context context,
                       @NonNull String placement,
                       @NonNull BeesNativeAdListener loadListener) {
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        // Sets the adstag_bid custom targeting key on the request before prepare receives it.
        request.getCustomTargeting().putString("adstag_bid", "ADSTAG_BID_PLACEHOLDER");

        // Default native options, with no settings changed.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        NativeAdListenerAdapter nativeAdListenerAdapter = new NativeAdListenerAdapter(loadListener);
        AdLoader adLoader = new AdLoader.Builder(context, placement)
                .forNativeAd(nativeAdListenerAdapter)
                .withAdListener(nativeAdListenerAdapter)
                .withNativeAdOptions(adOptions)
                .build();

        Map<String, Object> dataMaps = new HashMap<>();
        // Unlike the other full-screen loaders, no width or height is sent here, only ad_type.
        dataMaps.put("ad_type", 5);

        AdRequestPreparer.prepare(placement,
                dataMaps,
                request,
                () -> loadNative(adLoader, request));
    }

    public final void loadNative(AdLoader adLoader, AdManagerAdRequest request) {
        BeesLog.d(TAG, "Loading...");
        adLoader.loadAd(request);
    }
}
