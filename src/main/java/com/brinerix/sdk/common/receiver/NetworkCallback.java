package com.brinerix.sdk.common.receiver;

import com.brinerix.sdk.common.utils.NetworkUtils.NetworkType;

/**
 * Hears the network changes: a new connection with its type, or no connection at all.
 */
public interface NetworkCallback {
    void onConnected(NetworkType networkType);

    void onDisconnected();
}
