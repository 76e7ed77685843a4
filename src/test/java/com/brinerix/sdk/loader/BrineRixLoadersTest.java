/*
 * Drives each BrineRix loader (banner, interstitial, native, rewarded, splash) with one Recorder.
 * It checks the loaded ad's class and the ResponseInfo carrying the unit id and custom targeting,
 * and that an empty unit id fails. No callback arrives until the main looper is idled. The asserts
 * show ad_type as 1 for banner, 2 for splash, 3 for interstitial, 4 for rewarded and 5 for native.
 * Width and height come from the requested AdSize for banners and from the screen dp for
 * full-screen formats.
 */
package com.brinerix.sdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import com.brinerix.sdk.listener.BeesBannerAdLoadListener;
import com.brinerix.sdk.listener.BeesInterstitialAdLoadListener;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.brinerix.sdk.listener.BeesRewardedAdLoadListener;
import com.brinerix.sdk.listener.BeesSplashAdLoadListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wgt.ads.core.manager.nativead.BeesNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrineRixLoadersTest {

    /**
     * Prefix of the event onAdLoadFailed records when its message is a LoadAdError's text.
     */
    private static final String FAILED = "failed LoadAdError{message=";

    private final Context context = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();

    @Test
    public void bannerLoadsItsViewAtTheSizeWithTargeting() {
        BrineRixBannerLoader loader = new BrineRixBannerLoader(context);
        loader.loadAd("banner-unit", new AdSize(300, 250), recorder);
        // Nothing arrives synchronously, because the result is posted to the main looper.
        assertTrue(recorder.events.isEmpty());
        idle();

        // The listener receives the loader's own adView, not a copy.
        assertSame(loader.adView, recorder.ad);
        assertEquals(Arrays.asList("AdManagerAdView ResponseInfo{adUnitId=banner-unit, "
                + "customTargeting={ad_height=250, ad_type=1, ad_width=300}}"), recorder.events);
        // The view must measure to the requested 300 by 250 dp at the current density.
        assertMeasured(loader.adView, 300, 250);

        recorder.events.clear();
        // Loading again on the same loader yields exactly one more success.
        loader.loadAd("banner-unit", new AdSize(300, 250), recorder);
        idle();
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0).startsWith("AdManagerAdView "));

        BrineRixBannerLoader blank = new BrineRixBannerLoader(context);
        blank.loadAd("", AdSize.BANNER, recorder);
        idle();
        // Index 1, because index 0 holds the reload's success after the clear; an empty unit id
        // fails even with a valid size.
        assertTrue(recorder.events.get(1).startsWith(FAILED));
    }

    @Test
    public void sizelessBannerLoadsBannerAndAdapterForwardsEvents() {
        BrineRixBannerLoader loader = new BrineRixBannerLoader(context);
        // The adapter sits between the loader and the recorder, so both the load result and later
        // ad events pass through it.
        BannerAdListenerAdapter adapter = new BannerAdListenerAdapter(loader, recorder);
        loader.loadAd("banner-unit", adapter);
        idle();

        assertSame(loader.getView(), recorder.ad);
        // With no size the loader falls back to a 320 by 50 dp banner and sends empty custom
        // targeting.
        assertMeasured(loader.adView, 320, 50);
        adapter.onAdClicked();
        adapter.onAdClosed();
        adapter.onAdImpression();
        adapter.onAdOpened();
        adapter.onAdSwipeGestureClicked();
        // Each adapter call is forwarded once and in call order.
        assertEquals(Arrays.asList("AdManagerAdView ResponseInfo{adUnitId=banner-unit, customTargeting={}}",
                "clicked", "closed", "impression", "opened", "swiped"), recorder.events);
    }

    @Test
    public void interstitialLoadsWithScreenSize() {
        new BrineRixInterstitialLoader().loadAd(context, "interstitial-unit", recorder);
        // Both loads are queued before one idle, and their events come back in call order.
        new BrineRixInterstitialLoader().loadAd(context, "", recorder);
        idle();

        assertEquals("AdManagerInterstitialAd " + info("interstitial-unit", 3), recorder.events.get(0));
        assertTrue(recorder.ad instanceof AdManagerInterstitialAd);
        assertTrue(recorder.events.get(1).startsWith(FAILED));
    }

    @Test
    public void nativeKeepsBidTargetingAndFailsTwice() {
        new BrineRixNativeLoader().loadAd(context, "native-unit", recorder);
        idle();
        // Native targeting carries the adstag_bid entry beside ad_type and has no width or height.
        assertEquals(Arrays.asList("NativeAd ResponseInfo{adUnitId=native-unit, "
                + "customTargeting={ad_type=5, adstag_bid=ADSTAG_BID_PLACEHOLDER}}"), recorder.events);

        recorder.events.clear();
        new BrineRixNativeLoader().loadAd(context, "", recorder);
        idle();
        assertEquals(2, recorder.events.size());
        // An empty unit fires onAdFailedToLoad first and then onAdLoadFailed, giving two events.
        assertTrue(recorder.events.get(0).startsWith("error "));
        assertTrue(recorder.events.get(1).startsWith(FAILED));
    }

    @Test
    public void rewardedLoads() {
        new BrineRixRewardedLoader().loadAd(context, "rewarded-unit", recorder);
        new BrineRixRewardedLoader().loadAd(context, "", recorder);
        idle();

        assertEquals("RewardedAd " + info("rewarded-unit", 4), recorder.events.get(0));
        assertTrue(recorder.events.get(1).startsWith(FAILED));
    }

    @Test
    public void splashLoads() {
        new BrineRixSplashLoader().loadAd(context, "splash-unit", recorder);
        new BrineRixSplashLoader().loadAd(context, "", recorder);
        idle();

        assertEquals("AppOpenAd " + info("splash-unit", 2), recorder.events.get(0));
        assertTrue(recorder.events.get(1).startsWith(FAILED));
    }

    /**
     * Builds the expected ResponseInfo text for full-screen formats, with width and height taken
     * from the configuration's screen dp.
     */
    private String info(String unit, int adType) {
        Configuration config = context.getResources().getConfiguration();
        return "ResponseInfo{adUnitId=" + unit + ", customTargeting={ad_height=" + config.screenHeightDp
                + ", ad_type=" + adType + ", ad_width=" + config.screenWidthDp + "}}";
    }

    /**
     * Unspecified specs let the view report its own size. The expected pixels are dp times
     * density, rounded; for example, 300 dp at density 1.5 gives 450.
     */
    private void assertMeasured(View view, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        assertEquals(Math.round(widthDp * density), view.getMeasuredWidth());
        assertEquals(Math.round(heightDp * density), view.getMeasuredHeight());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records what every 003 load listener hears, the ad by its class and response.
     */
    static final class Recorder implements BeesBannerAdLoadListener, BeesInterstitialAdLoadListener,
            BeesNativeAdListener, BeesRewardedAdLoadListener, BeesSplashAdLoadListener {
        final List<String> events = new ArrayList<>();
        /**
         * Last ad passed to a success callback, kept so tests can check its identity or type.
         */
        Object ad;

        /**
         * Stores the ad and records its simple class name followed by the ResponseInfo text.
         */
        private void loaded(Object ad, ResponseInfo responseInfo) {
            this.ad = ad;
            events.add(ad.getClass().getSimpleName() + " " + responseInfo);
        }

        @Override public void onAdLoadSuccess(AdManagerAdView adView) { loaded(adView, adView.getResponseInfo()); }
        @Override public void onAdLoadSuccess(AdManagerInterstitialAd ad) { loaded(ad, ad.getResponseInfo()); }
        @Override public void onAdLoadSuccess(NativeAd ad) { loaded(ad, ad.getResponseInfo()); }
        /**
         * The Bees native ad is recorded by headline, because it does not go through loaded.
         */
        @Override public void onAdLoadSuccess(BeesNativeAd ad) { events.add("bees " + ad.getHeadline()); }
        @Override public void onAdLoadSuccess(RewardedAd ad) { loaded(ad, ad.getResponseInfo()); }
        @Override public void onAdLoadSuccess(AppOpenAd ad) { loaded(ad, ad.getResponseInfo()); }
        @Override public void onAdLoadFailed(String errorMessage) { events.add("failed " + errorMessage); }
        @Override public void onAdFailedToLoad(LoadAdError error) { events.add("error " + error.getMessage()); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdImpression() { events.add("impression"); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdSwipeGestureClicked() { events.add("swiped"); }
    }
}
