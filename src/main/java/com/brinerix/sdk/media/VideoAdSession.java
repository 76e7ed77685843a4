/*
 * Shared state for one ad unit: the service found through the module manager and the app's
 * listener, which both callbacks read.
 */
package com.brinerix.sdk.media;

import android.content.Context;

import com.brinerix.sdk.common.module.ModuleManager;
import com.brinerix.sdk.common.service.IMediaVideoService;
import com.brinerix.sdk.listener.BeesVideoAdListener;

import java.util.Map;

public final class VideoAdSession {
    public IMediaVideoService mediaService;
    public BeesVideoAdListener listener;

    public VideoAdSession(Context context, String adUnitId, Map serverExtras) {
        this.mediaService = ModuleManager.getInstance().getService(IMediaVideoService.class);
        if (mediaService != null) {
            // The callback gets the session, not the listener, so a listener set later still takes
            // effect.
            mediaService.init(context, adUnitId, serverExtras, new AdLoadCallback(this));
        }
    }
}
