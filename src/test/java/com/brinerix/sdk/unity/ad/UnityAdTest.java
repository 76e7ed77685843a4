/*
 * Exercises the Unity-facing ad wrappers (banner, interstitial, rewarded, rewarded interstitial,
 * splash and native) in a started Activity. A Recorder queues each callback and notes whether any
 * ran on the main thread. Callbacks arrive on another thread, so after each idle the test blocks
 * on the queue for up to five seconds. Each test that loads successfully ends by asserting that no
 * callback came on the main thread.
 */
package com.brinerix.sdk.unity.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.wgt.ads.unity.ad.nativead.UnityNativeView;
import com.wgt.ads.unity.callback.UnityBannerAdCallback;
import com.wgt.ads.unity.callback.UnityNativeAdCallback;
import com.wgt.ads.unity.callback.UnityRewardedAdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class UnityAdTest {

    /**
     * A created and resumed activity gives the banner a content view to be added to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder recorder = new Recorder();

    @Test
    public void bannerIsAddedHiddenShownAndForwardsEvents() throws Exception {
        BannerAd bannerAd = new BannerAd(activity, recorder);
        // An empty banner unit produces no callback at all, unlike the other formats. The 100 ms
        // sleep gives a stray callback time to show up.
        bannerAd.loadBannerAd(activity, AdSize.BANNER, "");
        idle();
        Thread.sleep(100);
        assertTrue(recorder.events.isEmpty());

        bannerAd.loadBannerAd(activity, AdSize.BANNER, "banner-unit");
        idle();
        assertEquals("loadSuccess", recorder.next());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is added as the last child of the content view and stays GONE until showAd.
        AdManagerAdView adView = (AdManagerAdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.GONE, adView.getVisibility());

        bannerAd.showAd();
        idle();
        assertEquals(View.VISIBLE, adView.getVisibility());

        adView.getAdListener().onAdClicked();
        adView.getAdListener().onAdOpened();
        adView.getAdListener().onAdClosed();
        adView.getAdListener().onAdImpression();
        // The swipe gesture is not forwarded, so only four events arrive, compared as a set
        // because their order is not fixed. The sleep confirms no fifth one follows.
        adView.getAdListener().onAdSwipeGestureClicked();
        assertEquals(new HashSet<>(Arrays.asList("clicked", "opened", "closed", "impression")), recorder.next(4));
        Thread.sleep(100);
        assertTrue(recorder.events.isEmpty());
        assertFalse(recorder.onMainThread);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        InterstitialAd ad = new InterstitialAd(activity, recorder);
        assertLoadsAndShows(unit -> ad.loadInterstitialAd(activity, unit), ad::showAd);
    }

    @Test
    public void rewardedLoadsAndShows() throws Exception {
        RewardedAd ad = new RewardedAd(activity, recorder);
        assertLoadsAndShows(unit -> ad.loadRewardedAd(activity, unit), ad::showAd);
    }

    @Test
    public void rewardedInterstitialLoadsAndShows() throws Exception {
        RewardedInterstitialAd ad = new RewardedInterstitialAd(activity, recorder);
        assertLoadsAndShows(unit -> ad.loadRewardedInterstitialAd(activity, unit), ad::showAd);
    }

    @Test
    public void splashLoadsAndShows() throws Exception {
        SplashAd ad = new SplashAd(activity, recorder);
        assertLoadsAndShows(unit -> ad.loadSplashAd(activity, unit), ad::showAd);
    }

    @Test
    public void nativeBuildsOnlyAfterALoad() throws Exception {
        NativeAd ad = new NativeAd(activity, recorder);
        UnityNativeView view = new UnityNativeView(activity);
        // Before any load there is nothing to build, so the call returns false and the view gets
        // no native ad.
        assertFalse(ad.buildNativeAd(view));
        assertNull(view.getNativeAd());

        ad.loadNativeAd(activity, "");
        idle();
        assertTrue(recorder.next().startsWith("loadFailed LoadAdError"));

        ad.loadNativeAd(activity, "native-unit");
        idle();
        assertEquals("loadSuccess", recorder.next());
        assertTrue(ad.buildNativeAd(view));
        // The native ad placed in the view carries the unit id as its headline in this runtime.
        assertEquals("native-unit",
                ((com.google.android.gms.ads.nativead.NativeAd) view.getNativeAd()).getHeadline());
        assertFalse(recorder.onMainThread);
    }

    /**
     * Shared flow for the full-screen formats: an empty unit fails, "unit" loads, showing gives
     * showed, impression and dismissed in any order, and a second show fails.
     */
    private void assertLoadsAndShows(Consumer<String> load, Runnable show) throws Exception {
        load.accept("");
        idle();
        assertTrue(recorder.next().startsWith("loadFailed LoadAdError"));

        load.accept("unit");
        idle();
        assertEquals("loadSuccess", recorder.next());

        show.run();
        idle();
        assertEquals(new HashSet<>(Arrays.asList("showed", "impression", "dismissed")), recorder.next(3));
        show.run();
        idle();
        assertTrue(recorder.next().startsWith("showFailed "));
        assertFalse(recorder.onMainThread);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records what Unity hears, in arrival order, and whether any of it came on the main thread.
     */
    static final class Recorder implements UnityBannerAdCallback, UnityNativeAdCallback, UnityRewardedAdCallback {
        /**
         * A blocking queue lets the test thread wait for callbacks fired on other threads, and the
         * flag is volatile for the same reason.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        volatile boolean onMainThread;

        private void add(String event) {
            // OR-ing keeps the flag true once any callback has run on the main thread.
            onMainThread |= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        String next() throws InterruptedException {
            // Waits up to five seconds and fails with a message if nothing arrives.
            String event = events.poll(5, TimeUnit.SECONDS);
            assertTrue("no callback arrived", event != null);
            return event;
        }

        /**
         * Collecting into a set ignores order. A duplicate event would collapse, leaving fewer
         * than count items and failing the comparison.
         */
        HashSet<String> next(int count) throws InterruptedException {
            HashSet<String> set = new HashSet<>();
            for (int i = 0; i < count; i++) {
                set.add(next());
            }
            return set;
        }

        @Override public void onAdLoadSuccess() { add("loadSuccess"); }
        @Override public void onAdLoadFailed(String error) { add("loadFailed " + error); }
        @Override public void onAdClicked() { add("clicked"); }
        @Override public void onAdImpression() { add("impression"); }
        @Override public void onAdShowed() { add("showed"); }
        @Override public void onAdShowFailed(String error) { add("showFailed " + error); }
        @Override public void onAdDismissed() { add("dismissed"); }
        @Override public void onAdOpened() { add("opened"); }
        @Override public void onAdClosed() { add("closed"); }
    }
}
