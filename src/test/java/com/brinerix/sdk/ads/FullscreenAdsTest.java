/*
 * Exercises the interstitial, rewarded, rewarded-interstitial and app-open formats the same way. A
 * static load delivers the ad to a typed callback once the main looper is idled, and the test
 * stores it in a shared field, sets one recording listener and shows it. Assertions compare the
 * ordered list of listener events, which pins down the sequence displayed, impression, optional
 * reward, hidden. The last test covers the argument and thread checks that load makes
 * synchronously, before anything is queued.
 */
package com.brinerix.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brinerix.sdk.callback.AppOpenAdLoadCallback;
import com.brinerix.sdk.callback.InterstitialAdLoadCallback;
import com.brinerix.sdk.callback.RewardedAdLoadCallback;
import com.brinerix.sdk.callback.RewardedInterstitialAdLoadCallback;
import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.BeesRewardedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The four full-screen formats: load, then show through the listener set on the loaded ad.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenAdsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final Recorder listener = new Recorder();
    /**
     * Written by each load callback and read after idling. It stays null until the queued load
     * completes, which the interstitial test checks before idling.
     */
    private Object loaded;

    @Test
    public void interstitialShowsAndDropsItsListenerWhenHidden() {
        BeesInterstitialAd.load(activity, "inter-unit", new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(BeesInterstitialAd ad) {
                loaded = ad;
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                listener.failed("load", error);
            }
        });
        assertEquals(null, loaded);
        idle();
        BeesInterstitialAd ad = (BeesInterstitialAd) loaded;
        assertEquals("inter-unit", ad.getAdUnitId());

        ad.setAdListener(listener);
        ad.show(activity);
        idle();
        assertEquals(Arrays.asList("displayed", "impression", "hidden"), events);

        // The listener was dropped on hidden, so the failing second show reaches nobody.
        events.clear();
        ad.show(activity);
        idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void rewardedShowRewardsBeforeHidden() {
        BeesRewardedAd.load(activity, "rewarded-unit", new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(BeesRewardedAd ad) {
                loaded = ad;
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                listener.failed("load", error);
            }
        });
        idle();
        BeesRewardedAd ad = (BeesRewardedAd) loaded;
        assertEquals("rewarded-unit", ad.getAdUnitId());
        ad.setAdListener(listener);
        ad.show(activity);
        idle();
        // Rewarded formats add the reward event between impression and hidden, so the reward is
        // reported before hidden.
        assertEquals(Arrays.asList("displayed", "impression", "rewarded", "hidden"), events);
    }

    @Test
    public void rewardedInterstitialShowRewardsBeforeHidden() {
        BeesRewardedInterstitialAd.load(activity, "rewarded-inter-unit", new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(BeesRewardedInterstitialAd ad) {
                loaded = ad;
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                listener.failed("load", error);
            }
        });
        idle();
        BeesRewardedInterstitialAd ad = (BeesRewardedInterstitialAd) loaded;
        assertEquals("rewarded-inter-unit", ad.getAdUnitId());
        ad.setAdListener(listener);
        ad.show(activity);
        idle();
        assertEquals(Arrays.asList("displayed", "impression", "rewarded", "hidden"), events);
    }

    @Test
    public void appOpenShowsAndFailsASecondShow() {
        BeesAppOpenAd.load(activity, "app-open-unit", new AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(BeesAppOpenAd ad) {
                loaded = ad;
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                listener.failed("load", error);
            }
        });
        idle();
        BeesAppOpenAd ad = (BeesAppOpenAd) loaded;
        assertEquals("app-open-unit", ad.getAdUnitId());
        ad.setAdListener(listener);
        ad.show(activity);
        idle();
        // Unlike the interstitial case, the listener is set again before the second show. The
        // display failure with code 111 therefore reaches the recorder and lands after hidden.
        ad.setAdListener(listener);
        ad.show(activity);
        idle();
        assertEquals(Arrays.asList("displayed", "impression", "hidden", "display failed 111"), events);
    }

    @Test
    public void loadChecksItsArgumentsAndThreadAndFailsABlankUnitId() {
        // One callback serves the argument checks, the off-thread call and the blank-id load. Only
        // the blank-id load reaches it.
        InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(BeesInterstitialAd ad) {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                listener.failed("load", error);
            }
        };
        // An empty unit id is rejected synchronously with IllegalArgumentException. A one-space
        // id, used below, passes this check and fails later through the callback.
        assertEquals("AdUnitId cannot be null.", assertThrows(IllegalArgumentException.class,
                () -> BeesInterstitialAd.load(activity, "", callback)).getMessage());
        // A null callback throws NullPointerException with its own message, checked here on the
        // rewarded format.
        assertEquals("AdCallback cannot be null.", assertThrows(NullPointerException.class,
                () -> BeesRewardedAd.load(activity, "unit", null)).getMessage());

        // Load throws IllegalStateException when called from a thread other than the test's main
        // thread. The exception is caught on that thread and handed back through the reference,
        // since a throw inside another thread would not fail the test. Join waits for the thread,
        // so the read below sees the stored value.
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                BeesInterstitialAd.load(activity, "unit", callback);
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(thrown.get() instanceof IllegalStateException);

        // A one-space id passes the synchronous checks. Both formats then report code 106 through
        // their callbacks after idling, in call order. Because nothing else is recorded, the
        // off-thread call queued no event.
        BeesInterstitialAd.load(activity, " ", callback);
        BeesRewardedAd.load(activity, " ", new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(BeesRewardedAd ad) {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(SdkError error) {
                listener.failed("load", error);
            }
        });
        idle();
        assertEquals(Arrays.asList("load failed 106", "load failed 106"), events);
    }

    /**
     * Runs the tasks queued on the main looper, through which load results and show events are
     * delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final class Recorder implements BeesRewardedListener {
        /**
         * Shared formatter for load and display failures, producing "<action> failed <code>" so
         * the two kinds can be told apart in one list.
         */
        void failed(String action, SdkError error) {
            events.add(action + " failed " + error.getErrorCode());
        }

        @Override
        public void onAdDisplayed() {
            events.add("displayed");
        }

        @Override
        public void onAdDisplayFailed(SdkError error) {
            failed("display", error);
        }

        @Override
        public void onAdImpression() {
            events.add("impression");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdUserRewarded() {
            events.add("rewarded");
        }

        @Override
        public void onAdHidden() {
            events.add("hidden");
        }
    }
}
