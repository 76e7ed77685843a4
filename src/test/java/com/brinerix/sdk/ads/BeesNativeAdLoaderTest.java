/*
 * Checks the native ad loader end to end under Robolectric. A static load starts an asynchronous
 * load whose result reaches the load callback only after the main looper is idled. Show then
 * places the bound view in a container and reports to the listener set on the loader. Callback and
 * listener calls are recorded as strings in one shared list, so each assertion checks the order of
 * events across both objects at once.
 */
package com.brinerix.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinerix.sdk.callback.NativeAdLoadCallback;
import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.wgt.ads.core.manager.nativead.BeesNativeAd;
import org.wgt.ads.core.manager.nativead.BeesNativeViewBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeesNativeAdLoaderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final LinearLayout adView = new LinearLayout(activity);
    private final TextView headlineView = new TextView(activity);
    /**
     * The binder pairs the root view with its headline view. The first test adds the headline as a
     * child of the root before showing, so the headline text set on show ends up inside the
     * container.
     */
    private final BeesNativeViewBinder binder = new BeesNativeViewBinder(adView, headlineView);
    private final List<String> events = new ArrayList<>();
    /**
     * Load results are recorded as text so they can be compared in order with listener events. A
     * loaded ad's headline equals its unit id here, giving "loaded native-unit".
     */
    private final NativeAdLoadCallback callback = new NativeAdLoadCallback() {
        @Override
        public void onAdLoaded(BeesNativeAd ad) {
            events.add("loaded " + ad.getHeadline());
        }

        @Override
        public void onAdLoadFailed(SdkError error) {
            events.add("load failed " + error.getErrorCode());
        }
    };

    @Test
    public void loadReturnsTheLoaderThatShowsTheAdInTheContainer() {
        adView.addView(headlineView);
        BeesNativeAdLoader loader = BeesNativeAdLoader.load(activity, "native-unit", callback);
        assertEquals("native-unit", loader.getAdUnitId());
        // Load does not finish synchronously: the loader stays not ready until the queued
        // main-looper work has run.
        assertFalse(loader.isReady());
        idle();
        assertEquals(Arrays.asList("loaded native-unit"), events);
        assertTrue(loader.isReady());

        loader.setAdListener(new Recorder());
        loader.show(container, binder);
        idle();
        assertSame(adView, container.getChildAt(0));
        assertEquals("native-unit", headlineView.getText().toString());
        assertEquals(Arrays.asList("loaded native-unit", "impression"), events);

        // Destroying the loader clears both readiness and the container's children once the main
        // looper runs.
        loader.destroy();
        idle();
        assertFalse(loader.isReady());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void blankUnitIdFailsTheLoadAndShowWithoutAnAdFailsTheDisplay() {
        // A blank unit id does not throw here; the failure arrives through the callback with code
        // 106. The exact expected list shows that the listener, although set before idling, gets
        // no load-failure call.
        BeesNativeAdLoader loader = BeesNativeAdLoader.load(activity, " ", callback);
        loader.setAdListener(new Recorder());
        idle();
        loader.show(container, binder);
        idle();
        assertEquals(Arrays.asList("load failed 106", "display failed 111"), events);
        assertEquals(0, container.getChildCount());
    }

    /**
     * Runs the tasks queued on the main looper, where loads, shows and destroys deliver their
     * results. Assertions made before calling it see the state prior to those results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final class Recorder implements BeesNativeAdListener {
        @Override
        public void onAdLoadSuccess(BeesNativeAd ad) {
            events.add("listener loaded");
        }

        @Override
        public void onAdLoadSuccess(NativeAd ad) {
            events.add("listener loaded");
        }

        @Override
        public void onAdLoadFailed(String errorMessage) {
            events.add("listener failed");
        }

        @Override
        public void onAdDisplayFailed(SdkError error) {
            events.add("display failed " + error.getErrorCode());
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
        public void onAdOpened() {
            events.add("opened");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    }
}
