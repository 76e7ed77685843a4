// Stand-in for Google Mobile Ads (not served here): what a load answered, read from its request.
package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * No response id or adapter info, unlike the library's getResponseId and getAdapterResponses.
 */
public final class ResponseInfo {
    private final String adUnitId;
    private final Map<String, Object> customTargeting = new TreeMap<>();

    private ResponseInfo(String adUnitId, Bundle customTargeting) {
        this.adUnitId = adUnitId;
        for (String key : customTargeting.keySet()) {
            this.customTargeting.put(key, customTargeting.get(key));
        }
    }

    /**
     * Answers a load later on the main looper: the response for the ad unit, or an error when the
     * ad unit id is blank.
     */
    public static void load(String adUnitId, AdManagerAdRequest request,
                            Consumer<ResponseInfo> onLoaded, Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                onFailed.accept(new LoadAdError("Invalid request: the ad unit id is blank."));
            } else {
                onLoaded.accept(new ResponseInfo(adUnitId, request.getCustomTargeting()));
            }
        });
    }

    @Override
    public String toString() {
        return "ResponseInfo{adUnitId=" + adUnitId + ", customTargeting=" + customTargeting + "}";
    }
}
