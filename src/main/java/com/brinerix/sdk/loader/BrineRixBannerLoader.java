/*
 * Owns one AdManagerAdView per instance and loads banners into it. Each loadAd variant first
 * configures the view, then attaches the listener, then builds an empty AdManagerAdRequest. It
 * passes that request to AdRequestPreparer.prepare with a callback that starts the actual load on
 * the view. The sized variant also sends width, height and ad_type 1 as data. The
 * listener-interface variant wraps the caller's BeesBannerAdLoadListener in
 * BannerAdListenerAdapter. getView exposes the view for a layout, and destroy releases it.
 */
package com.brinerix.sdk.loader;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinerix.sdk.AdRequestPreparer;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BrineRixBannerLoader {

    private static final String TAG = "Banner";

    /**
     * Created once in the constructor and shared by every load on this instance.
     * BannerAdListenerAdapter also reads it when a load succeeds.
     */
    public final AdManagerAdView adView;

    public BrineRixBannerLoader(Context context) {
        adView = new AdManagerAdView(context);
    }

    public void loadAd(@NonNull String placement,
                       @NonNull AdListener adListener) {
        // Size, unit id and listener must be set before the deferred load runs, since the view
        // reads them then. The view takes size and unit id only once, so a reload keeps them.
        if (adView.getAdSize() == null) {
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(placement);
        }
        adView.setAdListener(adListener);

        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        // Passes null where the sized overload passes its data map, so no size or ad_type goes
        // with this request.
        AdRequestPreparer.prepare(placement,
                null,
                request,
                () -> loadBannerRequest(request));
    }

    public void loadAd(@NonNull String placement,
                       @NonNull AdSize adSize,
                       @NonNull AdListener adListener) {
        // The caller's size is applied to the view on the first load and also reported below as
        // width and height.
        if (adView.getAdSize() == null) {
            adView.setAdSize(adSize);
            adView.setAdUnitId(placement);
        }
        adView.setAdListener(adListener);

        BeesLog.d(TAG, String.format(Locale.US,
                "Ad request width: %s height: %s",
                adSize.getWidth(),
                adSize.getHeight()));
        BeesLog.d(TAG, "Loading...");

        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        // Example: AdSize.BANNER puts ad_width 320 and ad_height 50 into this map.
        Map<String, Object> dataMaps = new HashMap<>();
        dataMaps.put("ad_width", adSize.getWidth());
        dataMaps.put("ad_height", adSize.getHeight());
        // The other loaders in this package send 2, 3, 4 and 5 under this key from their splash,
        // interstitial, rewarded and native loads.
        dataMaps.put("ad_type", 1);

        AdRequestPreparer.prepare(placement,
                dataMaps,
                request,
                () -> fetchBannerRequest(request));
    }

    public void loadAd(@NonNull String placement, @NonNull AdSize adSize,
                       @NonNull BeesBannerAdLoadListener loadListener) {
        // Passing this loader lets the adapter fetch adView on success. The wrapped listener then
        // receives Google's events through it.
        loadAd(placement, adSize, new BannerAdListenerAdapter(this, loadListener));
    }

    @NonNull
    public View getView() {
        BeesLog.d(TAG, "Get Banner View");
        return adView;
    }

    public void destroy() {
        // Destroys the single view this loader owns; nothing here creates a replacement.
        adView.destroy();
    }

    /**
     * Used as the prepare callback by the sized overload; it only starts the view's load with the
     * prepared request.
     */
    public final void fetchBannerRequest(AdManagerAdRequest request) {
        adView.loadAd(request);
    }

    /**
     * Same action as fetchBannerRequest, but used as the prepare callback by the unsized overload.
     */
    public final void loadBannerRequest(AdManagerAdRequest request) {
        adView.loadAd(request);
    }
}
