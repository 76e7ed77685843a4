/*
 * Tests that BlockingServiceConnection passes the binder from onServiceConnected through
 * binderQueue to a thread waiting on it. The queue holds only one pending binder, so a second
 * connect blocks until the first binder is taken.
 */
package com.brinerix.sdk.common.utils;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Binder;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockingServiceConnectionTest {
    private final ComponentName name = new ComponentName("com.brinerix.test", "Service");

    @Test
    public void handsConnectedBinderToWaitingThread() throws Exception {
        BlockingServiceConnection connection = new BlockingServiceConnection(5000);
        FutureTask<Object> waiter = new FutureTask<>(
                () -> connection.binderQueue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS));
        new Thread(waiter).start();
        Binder binder = new Binder();
        connection.onServiceConnected(name, binder);
        assertSame(binder, waiter.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void secondConnectWaitsUntilFirstBinderIsTaken() throws Exception {
        BlockingServiceConnection connection = new BlockingServiceConnection(5000);
        Binder first = new Binder();
        Binder second = new Binder();
        connection.onServiceConnected(name, first);
        Thread late = new Thread(() -> connection.onServiceConnected(name, second));
        late.start();
        // After 200 ms the second connect is still alive, showing that the put blocks while the
        // first binder sits in the queue.
        late.join(200);
        assertTrue(late.isAlive());
        assertSame(first, connection.binderQueue.take());
        // Taking the first binder frees the slot, so the blocked thread can hand over the second
        // one.
        assertSame(second, connection.binderQueue.poll(5, TimeUnit.SECONDS));
    }
}
