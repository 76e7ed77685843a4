/*
 * Robolectric tests of BeesBannerAd as a view container. With a valid unit id and size, loadAd
 * posts loaded and then displayed to the listener on the main looper and adds one TextView child
 * that shows the unit id, the background color and a tag. destroy removes that child and detaches
 * the listener. Argument checks throw on the caller's thread, while a blank unit id fails later
 * with error code 106.
 */
package com.brinerix.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.BeesBannerAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wgt.ads.core.manager.banner.BannerSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeesBannerAdTest {

    /**
     * setup drives the activity through create, start and resume, so the banner gets a live
     * activity context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BeesBannerAd bannerAd = new BeesBannerAd(activity);
    private final List<String> events = new ArrayList<>();

    @Test
    public void loadAdPutsTheBannerInTheContainerUntilDestroy() {
        bannerAd.setAdUnitId("banner-unit");
        bannerAd.setAdSize(BannerSize.BANNER);
        bannerAd.setBackgroundColor(Color.RED);
        bannerAd.setListener(new Recorder());
        bannerAd.loadAd();
        // Listener calls are posted to the main looper, not made inside loadAd.
        assertTrue(events.isEmpty());
        idle();

        assertEquals(Arrays.asList("loaded", "displayed"), events);
        assertEquals(1, bannerAd.getChildCount());
        TextView banner = (TextView) bannerAd.getChildAt(0);
        assertEquals("banner-unit", banner.getText().toString());
        // The color set before loadAd reaches the child view's background.
        assertEquals(Color.RED, ((ColorDrawable) banner.getBackground()).getColor());
        assertEquals("wgt_ads", banner.getTag());

        bannerAd.pause();
        bannerAd.resume();
        bannerAd.destroy();
        idle();
        // Removal happens on the main looper, so the child count drops only after idle.
        assertEquals(0, bannerAd.getChildCount());

        // After destroy a load builds a new banner, and the dropped listener hears nothing.
        bannerAd.loadAd();
        idle();
        assertNotSame(banner, bannerAd.getChildAt(0));
        // Still only the two earlier events: destroy detached the listener, and the new load does
        // not reattach it.
        assertEquals(2, events.size());
    }

    @Test
    public void loadAdChecksOnTheCallersThreadAndFailsABlankUnitId() {
        bannerAd.setAdSize(BannerSize.BANNER);
        // A missing unit id throws IllegalArgumentException and a null size throws
        // NullPointerException, both during the loadAd call itself.
        assertEquals("AdUnitId cannot be null.",
                assertThrows(IllegalArgumentException.class, bannerAd::loadAd).getMessage());
        bannerAd.setAdUnitId("banner-unit");
        bannerAd.setAdSize(null);
        assertEquals("AdSize cannot be null.",
                assertThrows(NullPointerException.class, bannerAd::loadAd).getMessage());

        // Whitespace passes the synchronous check but fails on the main looper with code 106.
        bannerAd.setAdUnitId("  ");
        bannerAd.setAdSize(BannerSize.BANNER);
        bannerAd.setListener(new Recorder());
        bannerAd.loadAd();
        idle();
        assertEquals(Arrays.asList("failed 106"), events);
        // The failed load still leaves one child in the container, but not the TextView that a
        // successful load adds.
        assertEquals(1, bannerAd.getChildCount());
        assertFalse(bannerAd.getChildAt(0) instanceof TextView);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records each callback as a string in the test's shared list, with the error code for
     * failures.
     */
    private final class Recorder implements BeesBannerAdListener {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdLoadFailed(SdkError error) {
            events.add("failed " + error.getErrorCode());
        }

        @Override
        public void onAdDisplayed() {
            events.add("displayed");
        }

        @Override
        public void onAdDisplayFailed(SdkError error) {
            events.add("display failed " + error.getErrorCode());
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }
    }
}
