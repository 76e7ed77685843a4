package com.brinerix.sdk.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.wgt.ads.core.ad.media.MediaProgressUpdate;

/**
 * Manages a media ad.
 */
public abstract class BeesMediaAd {

    /**
     * Only subclasses can instantiate; instances are handed to callers through
     * BeesMediaAdListener.onAdLoadSuccess rather than built directly.
     */
    protected BeesMediaAd() {}
    /**
     * Returns the ad tag URL.
     */
    @NonNull
    public abstract String getAdTagUrl();

    /**
     * Starts the ad.
     */
    public abstract void start();

    /**
     * Pauses an ad.
     */
    public abstract void pause();

    /**
     * Resumes an ad.
     */
    public abstract void resume();


    /**
     * Destroy ad resources
     */
    public abstract void destroy();

    /**
     * Gets ad progress.
     */
    @NonNull
    public abstract MediaProgressUpdate getAdProgress();

    /**
     * Registers a friendly obstruction.
     */
    public abstract void registerFriendlyObstruction(@NonNull View view, @NonNull BeesMediaFriendlyType type, @Nullable String reason);

    /**
     * Unregisters all friendly obstructions.
     */
    public abstract void unregisterAllFriendlyObstructions();
}
