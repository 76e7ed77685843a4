package com.brinerix.sdk.ads.media.internal;

/**
 * Receives each raw IMA event of the ad.
 */
public interface AdPlaybackListener {

    /**
     * The event is typed as Object, so receivers must check its type first.
     */
    void onEvent(Object event);
}
