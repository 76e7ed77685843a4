package com.brinerix.sdk.common.listener;

/**
 * Receives each raw event of a video ad, as the ad network reports it.
 */
public interface BeesVideoAdEventListener {
    /**
     * Events arrive as Object, so the receiver must cast them to the network's own event type.
     */
    void onEvent(Object event);
}
