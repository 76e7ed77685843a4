package com.brinerix.sdk.listener;

import androidx.annotation.NonNull;

/**
 * Receives each raw event of a media ad, typed as Object, as the IMA SDK reports it.
 */
public interface BeesMediaAdEventListener {
    /**
     * Declared non-null; the receiver casts it to the event type it expects.
     */
    void onEvent(@NonNull Object event);
}
