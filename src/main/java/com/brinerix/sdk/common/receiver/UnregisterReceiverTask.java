package com.brinerix.sdk.common.receiver;

import android.content.Context;

/**
 * Removes an entry from the callback list and unregisters the shared receiver once the list
 * becomes empty.
 */
public final class UnregisterReceiverTask implements Runnable {

    public final NetworkCallbacks callback;
    public final Context context;
    public final NetworkCallback networkCallback;

    public UnregisterReceiverTask(NetworkCallbacks callback, Context context, NetworkCallback networkCallback) {
        this.callback = callback;
        this.context = context;
        this.networkCallback = networkCallback;
    }

    @Override
    public void run() {
        final int lastCount = callback.networkCallbacks.size();
        // Removes the given entry; the receiver is unregistered only when exactly one entry was
        // present and none remain.
        callback.networkCallbacks.remove(networkCallback);
        if (lastCount == 1 && callback.networkCallbacks.isEmpty()) {
            context.getApplicationContext().unregisterReceiver(CallbackRegistry.callbacks);
        }
    }
}
