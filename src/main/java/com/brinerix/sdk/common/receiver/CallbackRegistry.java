/*
 * Holds one shared NetworkCallbacks instance, which is unregistered as the receiver when its last
 * callback is removed.
 */
package com.brinerix.sdk.common.receiver;

public abstract class CallbackRegistry {

    public static final NetworkCallbacks callbacks = new NetworkCallbacks();
}
