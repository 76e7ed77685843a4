/*
 * Implements BeesMediaAd on top of an IMA AdsManager and AdDisplayContainer. Start, pause, resume
 * and progress go to the manager, and friendly-obstruction calls go to the container. Once
 * destroy() clears a reference, each method that needs it does nothing. Progress is copied from
 * IMA's update into the SDK's MediaProgressUpdate.
 */
package com.brinerix.sdk.ads.media.internal;

import android.view.View;

import com.brinerix.sdk.ads.BeesMediaAd;
import com.brinerix.sdk.ads.BeesMediaFriendlyType;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.core.ad.media.MediaProgressUpdate;

public class MediaAd extends BeesMediaAd {

    private final String adTagUrl;
    private AdsManager adsManager;
    private AdDisplayContainer displayContainer;

    protected MediaAd(String adTagUrl, AdsManager adsManager, AdDisplayContainer displayContainer) {
        this.adsManager = adsManager;
        this.displayContainer = displayContainer;
        this.adTagUrl = adTagUrl;
    }

    /**
     * Maps three SDK friendly types one-to-one onto IMA purposes; any other value, including null,
     * becomes OTHER.
     */
    private static FriendlyObstructionPurpose toFriendlyPurpose(BeesMediaFriendlyType friendlyPurpose) {
        if (friendlyPurpose == BeesMediaFriendlyType.VIDEO_CONTROLS) {
            return FriendlyObstructionPurpose.VIDEO_CONTROLS;
        } else if (friendlyPurpose == BeesMediaFriendlyType.CLOSE_AD) {
            return FriendlyObstructionPurpose.CLOSE_AD;
        } else if (friendlyPurpose == BeesMediaFriendlyType.NOT_VISIBLE) {
            return FriendlyObstructionPurpose.NOT_VISIBLE;

        }
        return FriendlyObstructionPurpose.OTHER;
    }

    @Override
    public String getAdTagUrl() {
        return adTagUrl;
    }

    @Override
    public void start() {
        AdsLog.dTag("BeesMediaAd", "Start Playing...");

        if (this.adsManager != null) {
            this.adsManager.start();
        }
    }

    @Override
    public void pause() {
        AdsLog.dTag("BeesMediaAd", "Start Pause...");
        if (this.adsManager != null) {
            this.adsManager.pause();
        }
    }

    @Override
    public void resume() {
        AdsLog.dTag("BeesMediaAd", "Start Resume...");
        if (this.adsManager != null) {
            this.adsManager.resume();
        }
    }

    @Override
    public void registerFriendlyObstruction(View view, BeesMediaFriendlyType friendlyPurpose, String detailedReason) {
        if (this.displayContainer != null) {
            final FriendlyObstructionPurpose purpose = toFriendlyPurpose(friendlyPurpose);
            // The try only protects the log line, for example from a null view or friendlyPurpose;
            // the registration below still runs with the same arguments.
            try {
                AdsLog.dTag("BeesMediaAd", "registerFriendlyObstruction: %s friendlyPurpose: %s, reason: %s", view.getClass().getName(), friendlyPurpose.getLabel(), detailedReason);
            } catch (Exception ignored) {
            }
            FriendlyObstruction friendlyObstruction = ImaSdkFactory.getInstance().createFriendlyObstruction(view, purpose, detailedReason);
            this.displayContainer.registerFriendlyObstruction(friendlyObstruction);
        }
    }

    @Override
    public void unregisterAllFriendlyObstructions() {
        if (this.displayContainer != null) {
            AdsLog.dTag("BeesMediaAd", "unregisterAllFriendlyObstructions");
            this.displayContainer.unregisterAllFriendlyObstructions();
        }
    }

    @Override
    public void destroy() {
        // The manager is destroyed once and cleared, so a second destroy() does nothing; the
        // container is only dereferenced, and its registered obstructions are not unregistered
        // here.
        if (this.adsManager != null) {
            this.adsManager.destroy();
            this.adsManager = null;
        }
        if (this.displayContainer != null) {
            this.displayContainer = null;
        }
    }

    @Override
    public MediaProgressUpdate getAdProgress() {
        if (adsManager != null) {
            final VideoProgressUpdate progressUpdate = adsManager.getAdProgress();
            // Copies IMA's current time and duration into the SDK type unchanged.
            return new MediaProgressUpdate(progressUpdate.getCurrentTimeMs(), progressUpdate.getDurationMs());
        }
        // Before a manager is set, or after destroy(), the not-ready constant is returned.
        return MediaProgressUpdate.VIDEO_TIME_NOT_READY;
    }

}
