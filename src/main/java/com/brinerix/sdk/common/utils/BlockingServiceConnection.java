/*
 * Turns an asynchronous Android service binding into a blocking handoff: the binder received on
 * connect goes into a one-slot queue for another thread to take.
 */
package com.brinerix.sdk.common.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingServiceConnection implements ServiceConnection {

    public final long timeoutMillis;
    public boolean connected = false;
    /**
     * Capacity is 1, so a second put blocks until the first binder has been taken.
     */
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

    public BlockingServiceConnection(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        try {
            this.binderQueue.put(binder);
        } catch (InterruptedException e) {
        }
    }

    public void onServiceDisconnected(ComponentName componentName) {
    }
}
