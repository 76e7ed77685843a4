/*
 * Stands in for an app's video player in tests. It logs each request in a public list and replays
 * the player's notifications to registered callbacks. Helper methods let a test drive progress,
 * completion and errors, and they report the media last passed to loadAd, so loadAd comes first;
 * before it they pass null.
 */
package com.brinerix.sdk.ads;

import java.util.ArrayList;
import java.util.List;

import org.wgt.ads.core.ad.media.MediaAdInfo;
import org.wgt.ads.core.ad.media.MediaAdPlayer;
import org.wgt.ads.core.ad.media.MediaProgressUpdate;

/**
 * An app's video player for tests: records what it is asked and reports back as a player would.
 */
public class TestMediaAdPlayer implements MediaAdPlayer {
    public final List<String> calls = new ArrayList<>();
    private final List<MediaAdPlayerCallback> callbacks = new ArrayList<>();
    private MediaAdInfo media;
    /**
     * Set by pauseAd and cleared by playAd, so a play after a pause is reported as resume rather
     * than play.
     */
    private boolean paused;
    private long position;

    @Override
    public void loadAd(MediaAdInfo info) {
        calls.add("load " + info.getUrl());
        media = info;
        for (MediaAdPlayerCallback callback : callbacks) callback.onLoaded(info);
    }

    @Override
    public void playAd(MediaAdInfo info) {
        calls.add("play");
        for (MediaAdPlayerCallback callback : callbacks) {
            // The flag is cleared only after the loop, so every callback sees the same
            // resume-or-play decision.
            if (paused) callback.onResume(info); else callback.onPlay(info);
        }
        paused = false;
    }

    @Override
    public void pauseAd(MediaAdInfo info) {
        calls.add("pause");
        paused = true;
        for (MediaAdPlayerCallback callback : callbacks) callback.onPause(info);
    }

    @Override
    public void stopAd(MediaAdInfo info) {
        calls.add("stop");
    }

    @Override
    public void release() {
        calls.add("release");
    }

    @Override
    public void addCallback(MediaAdPlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(MediaAdPlayerCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public MediaProgressUpdate getAdProgress() {
        // Reports the position last set through progress (0 at first) together with the fixed
        // value 30000.
        return new MediaProgressUpdate(position, 30000);
    }

    @Override
    public int getVolume() {
        return 100;
    }

    public void progress(long positionMs) {
        position = positionMs;
        for (MediaAdPlayerCallback callback : callbacks) callback.onAdProgress(media, getAdProgress());
    }

    public void end() {
        // Iterates over a copy, so a callback may remove itself in onEnded without disturbing the
        // loop.
        for (MediaAdPlayerCallback callback : new ArrayList<>(callbacks)) callback.onEnded(media);
    }

    public void fail() {
        for (MediaAdPlayerCallback callback : callbacks) callback.onError(media);
    }
}
