package com.brinerix.sdk.media;

import android.content.Context;

import com.brinerix.sdk.common.module.ModuleManager;
import com.brinerix.sdk.common.service.IMediaVideoService;
import com.brinerix.sdk.listener.BeesVideoAdListener;

import java.util.Map;

/**
 * Shared mutable state between the facade and both callbacks; fields are public and
 * unsynchronized.
 */
public final class VideoAdSession {
    public IMediaVideoService mediaService;
    public BeesVideoAdListener listener;

    public VideoAdSession(Context context, String adUnitId, Map serverExtras) {
        // The service may be absent, leaving mediaService null for the life of the session.
        IMediaVideoService mediaService = (IMediaVideoService) ModuleManager.getInstance().getService(IMediaVideoService.class);
        this.mediaService = mediaService;
        if (mediaService != null) {
            // The callback holds this session, so it sees listener changes made after init.
            AdLoadCallback callback = new AdLoadCallback(this);
            mediaService.init(context, adUnitId, serverExtras, callback);
        }
    }
}
