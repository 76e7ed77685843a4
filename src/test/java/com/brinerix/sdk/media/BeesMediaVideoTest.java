/*
 * Plays a BeesMediaVideo through TestMediaAdPlayer and checks the sequence of BeesVideoAdListener
 * calls and the count of raw events. It also checks that destroy stops any further use, and which
 * error codes bad load input produces. Every step idles the main looper before asserting, because
 * the results are posted there.
 */
package com.brinerix.sdk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.brinerix.sdk.ads.TestMediaAdPlayer;
import com.brinerix.sdk.common.error.SdkError;
import com.brinerix.sdk.listener.BeesVideoAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeesMediaVideoTest {
    /**
     * Also expected back as the placement in onAdLoadSuccess.
     */
    private static final String TAG_URL = "https://ads.example/vast?unit=2";

    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout container = new FrameLayout(context);
    private final TestMediaAdPlayer player = new TestMediaAdPlayer();
    private final Recorder recorder = new Recorder();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsMediaVideoThroughTheService() {
        List<Object> rawEvents = new ArrayList<>();
        BeesMediaVideo video = new BeesMediaVideo(context, TAG_URL, new HashMap<>());
        video.setAdListener(recorder);
        video.setAdEventListener(rawEvents::add);
        video.loadAd(container, player);
        idle();
        assertEquals(List.of("loaded " + TAG_URL), recorder.events);
        assertTrue(video.isReady());

        video.start();
        idle();
        // The test player reports 4000 ms out of a 30000 ms duration, which the listener receives
        // as progress.
        player.progress(4000);
        idle();
        assertEquals(List.of("loaded " + TAG_URL, "contentPause", "videoStarted", "progress 4000/30000"), recorder.events);
        video.pause();
        idle();
        video.resume();
        idle();
        player.end();
        idle();
        // pause and resume each give one event, and ending the video gives videoCompleted,
        // contentResume and hidden in that order.
        assertEquals(List.of("loaded " + TAG_URL, "contentPause", "videoStarted", "progress 4000/30000", "pause", "resume",
                "videoCompleted", "contentResume", "hidden"), recorder.events);
        assertEquals(8, rawEvents.size());

        // After destroy the video is not ready, and start and loadAd neither touch the player nor
        // reach the listener, so both counts stay unchanged.
        video.destroy();
        assertFalse(video.isReady());
        int calls = player.calls.size();
        video.start();
        video.loadAd(container, player);
        idle();
        assertEquals(calls, player.calls.size());
        assertEquals(9, recorder.events.size());
    }

    @Test
    public void loadErrors() {
        load(TAG_URL, container, new Object());
        load("  ", container, player);
        load(TAG_URL, null, player);
        // A player that is not a media player gives 108, a blank tag URL gives 109 and a null
        // container gives 107, recorded in call order.
        assertEquals(List.of("loadFailed 108", "loadFailed 109", "loadFailed 107"), recorder.events);
    }

    /**
     * Builds each video with null extras and checks that a failed load never leaves it ready.
     */
    private void load(String tagUrl, FrameLayout container, Object player) {
        BeesMediaVideo video = new BeesMediaVideo(context, tagUrl, null);
        video.setAdListener(recorder);
        video.loadAd(container, player);
        idle();
        assertFalse(video.isReady());
    }

    /**
     * Maps each callback to a string, recording errors by code only.
     */
    private static final class Recorder implements BeesVideoAdListener {
        final List<String> events = new ArrayList<>();

        @Override public void onAdLoadSuccess(String placement) { events.add("loaded " + placement); }
        @Override public void onAdLoadFailed(SdkError error) { events.add("loadFailed " + error.getErrorCode()); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdResume() { events.add("resume"); }
        @Override public void onAdPause() { events.add("pause"); }
        @Override public void onAdVideoStarted() { events.add("videoStarted"); }
        @Override public void onAdVideoCompleted() { events.add("videoCompleted"); }
        @Override public void onAdHidden() { events.add("hidden"); }
        @Override public void onAdDisplayed() { events.add("displayed"); }
        @Override public void onAdDisplayFailed(SdkError error) { events.add("displayFailed " + error.getErrorCode()); }
        @Override public void onAdSkip() { events.add("skip"); }
        @Override public void onAdTapped() { events.add("tapped"); }
        @Override public void onAdProgress(long currentPosition, long durationMs) { events.add("progress " + currentPosition + "/" + durationMs); }
        @Override public void onContentPause() { events.add("contentPause"); }
        @Override public void onContentResume() { events.add("contentResume"); }
    }
}
