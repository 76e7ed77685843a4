package com.brinerix.sdk.ads.media.internal;

import org.wgt.ads.core.manager.event.AdMediaEvent;

/**
 * Receives the ad's IMA events, mapped to AdMediaEvent.
 */
public interface AdMediaEventListener {

    /**
     * AdMediaController's implementation moves each event onto the main thread before handling it.
     */
    void onAdEvent(AdMediaEvent event);
}
