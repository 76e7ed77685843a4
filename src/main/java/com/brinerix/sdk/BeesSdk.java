/*
 * Holds the process-wide entry point that ties one app id to an AdsSdk engine and the
 * AdsSdkSettings built for it, plus static helpers that load each ad format. A caller gets the
 * instance through getInstance, may adjust logging, debugging, mute and test mode, then calls
 * initialize. Until initialization finishes, those adjustments are held in the settings object
 * that initialize hands to the engine; afterwards they go to the engine directly. The load helpers
 * are static and do not touch the instance.
 */
package com.brinerix.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.brinerix.sdk.listener.BeesRewardedInterstitialAdLoadListener;
import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.brinerix.sdk.listener.OnSdkInitializationListener;
import com.brinerix.sdk.loader.BrineRixBannerLoader;
import com.brinerix.sdk.loader.BrineRixInterstitialLoader;
import com.brinerix.sdk.loader.BrineRixNativeLoader;
import com.brinerix.sdk.loader.BrineRixRewardedLoader;
import com.brinerix.sdk.loader.BrineRixSplashLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import org.wgt.ads.core.AdsSdk;
import org.wgt.ads.core.AdsSdkSettings;
import org.wgt.ads.core.AdsUtils;
import org.wgt.ads.core.listener.OnInitializationListener;

public final class BeesSdk {
    public static final String NAME = BuildConfig.SDK_NAME;
    public static final String VERSION = BuildConfig.SDK_VERSION;

    /**
     * Guards both the read and the replacement of instance, so concurrent getInstance calls never
     * build two objects for the same app id.
     */
    private static final Object instanceLock = new Object();
    private static BeesSdk instance;

    private final AdsSdk adsSdk;
    private final AdsSdkSettings settings;

    private BeesSdk(AdsSdk adsSdk, AdsSdkSettings settings) {
        this.adsSdk = adsSdk;
        this.settings = settings;
    }

    /**
     * Looks up the app id through AdsUtils.getMetaDataInApp with BuildConfig.SDK_KEY as the key.
     * That lookup runs before the null check on context in the two-argument overload.
     */
    public static BeesSdk getInstance(@Nullable Context context) {
        return getInstance(context, AdsUtils.getMetaDataInApp(context, BuildConfig.SDK_KEY));
    }

    /**
     * Returns the cached instance while the app id matches. A different app id builds a new
     * instance with fresh settings: after getInstance(ctx, "A") then getInstance(ctx, "B"), any
     * flags set on the "A" object before initialize are not carried into "B", and callers still
     * holding the "A" object keep using it.
     */
    public static BeesSdk getInstance(@Nullable Context context, @Nullable String appId) {
        AdsUtils.checkNotNull(context, "Context cannot be null.");
        AdsUtils.checkNotEmpty(appId, "AppId cannot be null.");

        synchronized (instanceLock) {
            if (instance == null || !appId.equals(instance.getAppId())) {
                AdsSdk adsSdk = AdsSdk.getInstance(context);
                AdsSdkSettings settings = createSettings(appId);
                instance = new BeesSdk(adsSdk, settings);
            }
            return instance;
        }
    }

    /**
     * Fills a new settings object from the caller's app id and the BuildConfig constants; the
     * flags set by the setters below start at whatever AdsSdkSettings defaults to.
     */
    private static AdsSdkSettings createSettings(String appId) {
        AdsSdkSettings settings = new AdsSdkSettings();
        settings.setAppId(appId);
        settings.setAppKey(BuildConfig.SDK_KEY);
        settings.setApiName(BuildConfig.SDK_API_NAME);
        settings.setName(BuildConfig.SDK_NAME);
        settings.setVersion(BuildConfig.SDK_VERSION);
        return settings;
    }

    public boolean isInitialized() {
        return adsSdk.isInitialized();
    }

    @NonNull
    public String getAppId() {
        return settings.getAppId();
    }

    /**
     * Each of these four setters follows one rule: before initialization the value is stored in
     * settings and reaches the engine only through initialize, so it must be set before initialize
     * is called; after initialization it goes to adsSdk at once.
     */
    public void setLoggingEnabled(boolean loggingEnabled) {
        if (isInitialized()) {
            adsSdk.setLoggingEnabled(loggingEnabled);
        } else {
            settings.setLoggingEnabled(loggingEnabled);
        }
    }

    public void setDebuggerEnabled(boolean debuggerEnabled) {
        if (isInitialized()) {
            adsSdk.setDebuggerEnabled(debuggerEnabled);
        } else {
            settings.setDebuggerEnabled(debuggerEnabled);
        }
    }

    public void setMuted(boolean muted) {
        if (isInitialized()) {
            adsSdk.setMuted(muted);
        } else {
            settings.setMuted(muted);
        }
    }

    public void setTestMode(boolean testMode) {
        if (isInitialized()) {
            adsSdk.setTestMode(testMode);
        } else {
            settings.setTestMode(testMode);
        }
    }

    /**
     * Passes the settings gathered so far to adsSdk.initialize and relays its success or failure.
     * The listener may be null, in which case both results are dropped; the SdkError is forwarded
     * unchanged.
     */
    public void initialize(@Nullable final OnSdkInitializationListener listener) {
        adsSdk.initialize(settings, new OnInitializationListener() {
            @Override
            public void onInitializeSuccess() {
                if (listener != null) {
                    listener.onInitializeSuccess();
                }
            }

            @Override
            public void onInitializeFailed(SdkError adsError) {
                if (listener != null) {
                    listener.onInitializeFailed(adsError);
                }
            }
        });
    }

    /**
     * Each loader hands on to the Google Mobile Ads loader of its format; the banner view reaches
     * the listener once loaded.
     */
    public static void loadBannerAd(@NonNull Context context, @NonNull String adUnitId,
                                    @NonNull AdSize adSize, @NonNull BeesBannerAdLoadListener listener) {
        new BrineRixBannerLoader(context).loadAd(adUnitId, adSize, listener);
    }

    public static void loadInterstitialAd(@NonNull Context context, @NonNull String adUnitId,
                                          @NonNull BeesInterstitialAdLoadListener listener) {
        new BrineRixInterstitialLoader().loadAd(context, adUnitId, listener);
    }

    public static void loadNativeAd(@NonNull Context context, @NonNull String adUnitId,
                                    @NonNull BeesNativeAdListener listener) {
        new BrineRixNativeLoader().loadAd(context, adUnitId, listener);
    }

    public static void loadRewardedAd(@NonNull Context context, @NonNull String adUnitId,
                                      @NonNull BeesRewardedAdLoadListener listener) {
        new BrineRixRewardedLoader().loadAd(context, adUnitId, listener);
    }

    public static void loadSplashAd(@NonNull Context context, @NonNull String adUnitId,
                                    @NonNull BeesSplashAdLoadListener listener) {
        new BrineRixSplashLoader().loadAd(context, adUnitId, listener);
    }

    /**
     * No loader serves this format, so the Google ad is loaded here, its result forwarded as the
     * loaders' adapters do: failure as the error's string form.
     */
    public static void loadRewardedInterstitialAd(@NonNull Context context, @NonNull String adUnitId,
                                                  @NonNull BeesRewardedInterstitialAdLoadListener listener) {
        // A plain request with nothing added; the load itself is wrapped in the runnable given to
        // AdRequestPreparer.prepare, so the listener hears back only if that runnable is run.
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        AdRequestPreparer.prepare(adUnitId, null, request,
                () -> RewardedInterstitialAd.load(context, adUnitId, request, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        // The response info is only logged; the listener receives the ad object
                        // itself.
                        BeesLog.d("RewardedInterstitial", "onAdLoaded: " + ad.getResponseInfo());
                        listener.onAdLoadSuccess(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        BeesLog.d("RewardedInterstitial", "onAdFailedToLoad: " + loadAdError);
                        listener.onAdLoadFailed(loadAdError.toString());
                    }
                }));
    }
}
