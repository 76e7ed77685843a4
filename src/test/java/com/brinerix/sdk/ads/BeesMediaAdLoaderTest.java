/*
 * Robolectric tests that drive BeesMediaAdLoader and BeesMediaAd against the IMA SDK. They use a
 * TestMediaAdPlayer that records each call it receives and can be made to report progress, the end
 * of an ad or a failure. A Recorder listener turns each callback into a string, so the tests
 * compare whole event sequences. They cover a full load-and-play cycle, how Builder options and
 * the options callback reach IMA's settings, request and rendering objects, friendly obstruction
 * mapping, load error codes, and silence after destroy.
 */
package com.brinerix.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.BeesMediaAdListener;
import com.brinerix.sdk.listener.BeesMediaAdOptionsCallback;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wgt.ads.core.ad.media.MediaProgressUpdate;

@RunWith(RobolectricTestRunner.class)
public class BeesMediaAdLoaderTest {
    private static final String TAG_URL = "https://ads.example/vast?unit=1";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One container and one player per test; the player's calls list shows what the SDK asked of
     * it.
     */
    private final FrameLayout container = new FrameLayout(context);
    private final TestMediaAdPlayer player = new TestMediaAdPlayer();
    private final Recorder recorder = new Recorder();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds, attaches the recorder, loads and runs the main looper, so the returned loader has
     * already reported load success or failure.
     */
    private BeesMediaAdLoader load(BeesMediaAdLoader.Builder builder) {
        BeesMediaAdLoader loader = builder.build();
        loader.setAdListener(recorder);
        loader.loadAd(container, player);
        idle();
        return loader;
    }

    @Test
    public void playsMediaAdEndToEnd() {
        BeesMediaAdLoader loader = load(new BeesMediaAdLoader.Builder(context, TAG_URL));
        assertEquals(List.of("loaded"), recorder.events);
        // isReady is true once load success has been delivered.
        assertTrue(loader.isReady());
        BeesMediaAd ad = recorder.ad;
        assertEquals(TAG_URL, ad.getAdTagUrl());
        assertEquals(List.of("load " + TAG_URL), player.calls); // preloaded before start

        ad.start();
        idle();
        // Reports 5000 ms into the ad; getAdProgress then returns that position with a 30000 ms
        // duration, and the listener gets the same pair.
        player.progress(5000);
        idle();
        assertEquals(5000, ad.getAdProgress().getCurrentTimeMs());
        assertEquals(30000, ad.getAdProgress().getDurationMs());
        ad.pause();
        idle();
        ad.resume();
        idle();
        player.end();
        idle();
        // Content pause comes before started and content resume after completed, and allCompleted
        // closes the sequence.
        assertEquals(List.of("loaded", "contentPause", "started", "progress 5000/30000", "paused", "resumed",
                "completed", "contentResume", "allCompleted"), recorder.events);
        // Each pause and resume maps to one player pause and play, and the end of the ad stops the
        // player.
        assertEquals(List.of("load " + TAG_URL, "play", "pause", "play", "stop"), player.calls);

        // After destroy the loader is no longer ready, and the ad's progress falls back to
        // VIDEO_TIME_NOT_READY.
        loader.destroy();
        assertFalse(loader.isReady());
        assertSame(MediaProgressUpdate.VIDEO_TIME_NOT_READY, ad.getAdProgress());
    }

    @Test
    public void optionsReachImaObjectsBeforeUseAndRawEventsReachEventListener() {
        List<Object> options = new ArrayList<>();
        List<Object> rawEvents = new ArrayList<>();
        BeesMediaAdLoader loader = new BeesMediaAdLoader.Builder(context, TAG_URL)
                .setLanguage("fr").setLoadTimeout(3000).setMuted(true).setPreload(false)
                .setCountdown(true).setAdLabel(true)
                .setContentProgressProvider(() -> new MediaProgressUpdate(1200, 60000))
                .build();
        // The options callback receives IMA's settings, request and rendering objects, typed
        // Object, in that order; onAdsRender also snapshots the player calls at that moment.
        loader.setAdOptionsCallback(new BeesMediaAdOptionsCallback() {
            @Override public void onAdsSetting(Object settingBuilder) { options.add(settingBuilder); }
            @Override public void onAdsRequest(Object adsRequestBuilder) { options.add(adsRequestBuilder); }
            @Override public void onAdsRender(Object adsBuilder) {
                options.add(adsBuilder);
                options.add(new ArrayList<>(player.calls));
            }
        });
        // Raw events arrive as IMA AdEvent objects typed as Object, so the test casts them to read
        // the type.
        loader.setAdEventListener(event -> rawEvents.add(((AdEvent) event).getType()));
        loader.setAdListener(recorder);
        loader.loadAd(container, player);
        assertEquals(2, options.size()); // settings and request, before the request is answered
        idle();

        assertEquals("fr", ((ImaSdkSettings) options.get(0)).getLanguage());
        AdsRequest request = (AdsRequest) options.get(1);
        assertEquals(TAG_URL, request.getAdTagUrl());
        // setMuted(true) marks the request as playing muted, and the content provider's 1200 of
        // 60000 ms reaches IMA as a VideoProgressUpdate.
        assertTrue(request.getAdWillPlayMuted());
        VideoProgressUpdate content = request.getContentProgressProvider().getContentProgress();
        assertEquals(1200, content.getCurrentTimeMs());
        assertEquals(60000, content.getDurationMs());
        AdsRenderingSettings rendering = (AdsRenderingSettings) options.get(2);
        // setLoadTimeout and setPreload reach the rendering settings, and setAdLabel and
        // setCountdown become the AD_ATTRIBUTION and COUNTDOWN UI elements.
        assertEquals(3000, rendering.getLoadVideoTimeout());
        assertFalse(rendering.getEnablePreloading());
        assertEquals(EnumSet.of(UiElement.AD_ATTRIBUTION, UiElement.COUNTDOWN), rendering.getUiElements());
        assertEquals(List.of(), options.get(3)); // rendering settings handed over before the ads manager used them
        assertEquals(List.of(), player.calls); // no preload

        // Start and end both run before idle. Without preload, the player first hears load only at
        // start.
        recorder.ad.start();
        player.end();
        idle();
        assertEquals(List.of("load " + TAG_URL, "play", "stop"), player.calls);
        // The event listener gets every raw IMA event in order, including content pause and
        // resume.
        assertEquals(List.of(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED, AdEvent.AdEventType.STARTED,
                AdEvent.AdEventType.COMPLETED, AdEvent.AdEventType.CONTENT_RESUME_REQUESTED,
                AdEvent.AdEventType.ALL_ADS_COMPLETED), rawEvents);
    }

    @Test
    public void friendlyObstructionsMapToTheirPurpose() {
        // The display container is read from the request object handed to onAdsRequest.
        List<AdDisplayContainer> containers = new ArrayList<>();
        BeesMediaAdLoader loader = new BeesMediaAdLoader.Builder(context, TAG_URL).build();
        loader.setAdOptionsCallback(new BeesMediaAdOptionsCallback() {
            @Override public void onAdsSetting(Object settingBuilder) {}
            @Override public void onAdsRequest(Object request) { containers.add(((AdsRequest) request).getAdDisplayContainer()); }
            @Override public void onAdsRender(Object adsBuilder) {}
        });
        loader.setAdListener(recorder);
        loader.loadAd(container, player);
        idle();

        BeesMediaFriendlyType[] types = {BeesMediaFriendlyType.VIDEO_CONTROLS, BeesMediaFriendlyType.CLOSE_AD,
                BeesMediaFriendlyType.NOT_VISIBLE, BeesMediaFriendlyType.OTHER};
        List<View> views = new ArrayList<>();
        for (BeesMediaFriendlyType type : types) {
            View view = new View(context);
            views.add(view);
            recorder.ad.registerFriendlyObstruction(view, type, "overlay");
        }
        // IMA's list for that container; the loop checks that each type maps to the IMA purpose of
        // the same name and that registration order is kept.
        List<FriendlyObstruction> registered = containers.get(0).getFriendlyObstructions();
        FriendlyObstructionPurpose[] purposes = {FriendlyObstructionPurpose.VIDEO_CONTROLS,
                FriendlyObstructionPurpose.CLOSE_AD, FriendlyObstructionPurpose.NOT_VISIBLE, FriendlyObstructionPurpose.OTHER};
        assertEquals(4, registered.size());
        for (int i = 0; i < 4; i++) {
            assertSame(views.get(i), registered.get(i).getView());
            assertEquals(purposes[i], registered.get(i).getPurpose());
        }
        recorder.ad.unregisterAllFriendlyObstructions();
        // Unregistering empties the same list object that was read earlier.
        assertTrue(registered.isEmpty());
    }

    @Test
    public void loadErrors() {
        BeesMediaAdLoader loader = new BeesMediaAdLoader.Builder(context, TAG_URL).build();
        loader.setAdListener(recorder);
        // A null container is refused with code 107 and a null player with 108, both through the
        // listener rather than an exception.
        loader.loadAd(null, player);
        assertTrue(recorder.events.isEmpty()); // answered later, on the main looper
        idle();
        loader.loadAd(container, null);
        idle();
        assertEquals(List.of("loadFailed 107", "loadFailed 108"), recorder.events);

        // A blank tag url passes build, fails the load with code 110 and never reaches the player.
        load(new BeesMediaAdLoader.Builder(context, "  "));
        assertEquals("loadFailed 110", recorder.events.get(2));
        assertTrue(player.calls.isEmpty());

        // The Builder constructor does not throw but build does: NullPointerException for a null
        // context, and IllegalArgumentException for an empty or null url.
        assertThrows(NullPointerException.class, new BeesMediaAdLoader.Builder(null, TAG_URL));
        assertThrows(IllegalArgumentException.class, new BeesMediaAdLoader.Builder(context, ""));
        assertThrows(IllegalArgumentException.class, new BeesMediaAdLoader.Builder(context, null));
    }

    @Test
    public void playerErrorReachesOnAdErrorAndNothingIsRelayedAfterDestroy() {
        load(new BeesMediaAdLoader.Builder(context, TAG_URL));
        recorder.ad.start();
        // A player failure after start ends with onAdError code 110.
        player.fail();
        idle();
        assertEquals("error 110", recorder.events.get(recorder.events.size() - 1));

        BeesMediaAdLoader loader = load(new BeesMediaAdLoader.Builder(context, TAG_URL));
        recorder.events.clear();
        recorder.ad.start(); // its events are still on the main looper when the loader is destroyed
        loader.destroy();
        idle();
        // destroy drops events already posted to the main looper.
        assertTrue(recorder.events.isEmpty());

        loader = new BeesMediaAdLoader.Builder(context, TAG_URL).build();
        loader.setAdListener(recorder);
        loader.loadAd(container, player);
        loader.destroy(); // before the request is answered
        idle();
        // Destroying before the IMA request answers suppresses the load callback as well.
        assertTrue(recorder.events.isEmpty());
    }

    /**
     * Checks that build throws exactly the expected class: a subclass fails the assertEquals, and
     * a build that returns normally raises AssertionError.
     */
    private static void assertThrows(Class<? extends Throwable> expected, BeesMediaAdLoader.Builder builder) {
        try {
            builder.build();
        } catch (Throwable thrown) {
            assertEquals(expected, thrown.getClass());
            return;
        }
        throw new AssertionError("build() did not throw");
    }

    /**
     * Keeps the last loaded ad so the tests can drive it, and logs every callback with its error
     * code or progress values in arrival order.
     */
    private static final class Recorder implements BeesMediaAdListener {
        final List<String> events = new ArrayList<>();
        BeesMediaAd ad;

        @Override public void onAdLoadSuccess(BeesMediaAd beesMediaAd) { ad = beesMediaAd; events.add("loaded"); }
        @Override public void onAdLoadFailed(SdkError error) { events.add("loadFailed " + error.getErrorCode()); }
        @Override public void onAdStarted() { events.add("started"); }
        @Override public void onAdPaused() { events.add("paused"); }
        @Override public void onAdResumed() { events.add("resumed"); }
        @Override public void onAdCompleted() { events.add("completed"); }
        @Override public void onAdAllCompleted() { events.add("allCompleted"); }
        @Override public void onAdError(SdkError error) { events.add("error " + error.getErrorCode()); }
        @Override public void onAdSkipped() { events.add("skipped"); }
        @Override public void onAdTapped() { events.add("tapped"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdProgress(long position, long duration) { events.add("progress " + position + "/" + duration); }
        @Override public void onContentPause() { events.add("contentPause"); }
        @Override public void onContentResume() { events.add("contentResume"); }
    }
}
