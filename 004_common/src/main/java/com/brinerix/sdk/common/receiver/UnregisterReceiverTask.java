package com.brinerix.sdk.common.receiver;

import android.content.Context;

/**
 * Removes an entry from the callback list and unregisters the shared receiver once the list
 * becomes empty.
 */
public final class UnregisterReceiverTask implements Runnable {

    public final NetworkCallbacks callback;
    public final Context context;

    public UnregisterReceiverTask(NetworkCallbacks callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        final int lastCount = callback.networkCallbacks.size();
        // Removes a null entry only; the receiver is unregistered only when exactly one entry was
        // present and none remain.
        callback.networkCallbacks.remove(null);
        if (lastCount == 1 && callback.networkCallbacks.isEmpty()) {
            context.getApplicationContext().unregisterReceiver(CallbackRegistry.callbacks);
        }
    }
}
