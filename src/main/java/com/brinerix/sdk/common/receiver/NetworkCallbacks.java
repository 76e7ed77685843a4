package com.brinerix.sdk.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinerix.sdk.common.utils.NetworkUtils.NetworkType;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives connectivity broadcasts and keeps the last network type with the registered callbacks.
 */
public final class NetworkCallbacks extends BroadcastReceiver {
    /**
     * Null until the first broadcast, so the first change with a non-null type always notifies.
     */
    public NetworkType networkType;
    public final List<NetworkCallback> networkCallbacks = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on the thread that delivers onReceive. Callbacks are therefore called from that
        // thread, one after another.
        new NetworkChangeTask(this, context).run();
    }
}
