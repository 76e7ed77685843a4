/*
 * run adds one NetworkCallback to a NetworkCallbacks instance and ignores one that is already
 * there. On the first entry it registers CallbackRegistry.callbacks for connectivity broadcasts
 * through the application context.
 */
package com.brinerix.sdk.common.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Adds an entry to the callback list and registers the shared receiver when the list was empty.
 */
public final class RegisterReceiverTask implements Runnable {

    public final NetworkCallbacks callback;
    public final Context context;
    public final NetworkCallback networkCallback;

    public RegisterReceiverTask(NetworkCallbacks callback, Context context, NetworkCallback networkCallback) {
        this.callback = callback;
        this.context = context;
        this.networkCallback = networkCallback;
    }

    @Override
    public void run() {
        // Skipping duplicates keeps each callback in the list only once.
        if (callback.networkCallbacks.contains(networkCallback)) {
            return;
        }
        // Emptiness is read before the add, so only the first entry into an empty list registers
        // the receiver; later entries reuse that registration.
        final boolean wasEmpty = callback.networkCallbacks.isEmpty();
        callback.networkCallbacks.add(networkCallback);
        if (wasEmpty) {
            context.getApplicationContext().registerReceiver(CallbackRegistry.callbacks,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}
