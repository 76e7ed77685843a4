/*
 * Reacts to a possible network change by comparing the type stored in the shared NetworkCallbacks
 * with the current one from NetworkUtils. Only a real change is stored and announced: every
 * registered callback gets onDisconnected for NETWORK_NO, and otherwise onConnected with the new
 * type.
 */
package com.brinerix.sdk.common.receiver;

import android.content.Context;

import com.brinerix.sdk.common.utils.NetworkUtils;
import com.brinerix.sdk.common.utils.NetworkUtils.NetworkType;

import java.util.Iterator;

public final class NetworkChangeTask implements Runnable {
    public final NetworkCallbacks callback;
    public final Context context;

    public NetworkChangeTask(NetworkCallbacks callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        final NetworkType networkTypeLast = callback.networkType;
        final NetworkType networkTypeCurrent = NetworkUtils.getNetworkType(context);
        // Two runs that see the same type in a row notify no one on the second run.
        if (networkTypeLast == networkTypeCurrent) {
            return;
        }
        // The new type is stored before notifying, so a callback that reads networkType already
        // sees the new value.
        callback.networkType = networkTypeCurrent;
        if (networkTypeCurrent == NetworkType.NETWORK_NO) {
            Iterator<NetworkCallback> iterator = callback.networkCallbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDisconnected();
            }
        } else {
            Iterator<NetworkCallback> iterator = callback.networkCallbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onConnected(networkTypeCurrent);
            }
        }
    }
}
