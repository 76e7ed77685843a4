/*
 * Verifies that NetworkCallbacks, the receiver shared through CallbackRegistry, is registered with
 * the application once while it has entries. It forwards each connectivity broadcast to every
 * entry and is unregistered when the last entry is removed. connect sets the shadow
 * ConnectivityManager's active NetworkInfo, and change also broadcasts CONNECTIVITY_ACTION and
 * runs the main looper. The second test checks how NetworkUtils maps each connection type to a
 * NetworkType.
 */
package com.brinerix.sdk.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;

import com.brinerix.sdk.common.utils.NetworkUtils;
import com.brinerix.sdk.common.utils.NetworkUtils.NetworkType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkCallbacksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a NetworkInfo whose DetailedState and State agree (both connected or both
     * disconnected), with subtype 0 and marked available.
     */
    private void connect(int type, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    /**
     * Counts registrations of this exact receiver instance, so 1 means registered once and 0 means
     * unregistered.
     */
    private long registered(NetworkCallbacks receiver) {
        return shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.broadcastReceiver == receiver).count();
    }

    private void change(int type, boolean connected) {
        connect(type, connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper under Robolectric, so without idling no
        // entry would have heard the change before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredEntriesHearEachChangeAndLastRemovalUnregisters() {
        // The receiver is a shared static instance, so its network type and entry list are reset
        // to keep earlier tests from shaping which events fire.
        NetworkCallbacks receiver = CallbackRegistry.callbacks;
        receiver.networkType = null;
        receiver.networkCallbacks.clear();
        Entry first = new Entry();
        Entry second = new Entry();
        connect(ConnectivityManager.TYPE_WIFI, true);
        new RegisterReceiverTask(receiver, app, first).run();
        // Registering the same entry twice must leave one entry in the list and one receiver
        // registration.
        new RegisterReceiverTask(receiver, app, first).run();
        assertEquals(1, registered(receiver));
        assertEquals(List.of(first), receiver.networkCallbacks);

        change(ConnectivityManager.TYPE_WIFI, true);
        change(ConnectivityManager.TYPE_MOBILE, true);
        change(ConnectivityManager.TYPE_MOBILE, false);
        // Three broadcasts give three events: a move from Wi-Fi to mobile counts as a new
        // connection, and losing the connection gives disconnected.
        assertEquals(List.of("connected NETWORK_WIFI", "connected NETWORK_MOBILE", "disconnected"), first.events);

        new RegisterReceiverTask(receiver, app, second).run();
        assertEquals(1, registered(receiver));
        // Removing one entry while another remains must keep the receiver registered.
        new UnregisterReceiverTask(receiver, app, first).run();
        assertEquals(1, registered(receiver));
        change(ConnectivityManager.TYPE_WIFI, true);
        assertEquals(List.of("connected NETWORK_WIFI"), second.events);
        // first was removed before the last broadcast, so it still holds only its three earlier
        // events.
        assertEquals(3, first.events.size());
        new UnregisterReceiverTask(receiver, app, second).run();
        assertEquals(0, registered(receiver));
    }

    @Test
    public void networkUtilsMapsEachConnection() {
        connect(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals(NetworkType.NETWORK_MOBILE, NetworkUtils.getNetworkType(app));
        connect(ConnectivityManager.TYPE_ETHERNET, true);
        assertEquals(NetworkType.NETWORK_ETHERNET, NetworkUtils.getNetworkType(app));
        connect(ConnectivityManager.TYPE_BLUETOOTH, true);
        // A connected type with no mapping (Bluetooth) gives NETWORK_UNKNOWN.
        assertEquals(NetworkType.NETWORK_UNKNOWN, NetworkUtils.getNetworkType(app));
        connect(ConnectivityManager.TYPE_WIFI, false);
        assertEquals(NetworkType.NETWORK_NO, NetworkUtils.getNetworkType(app));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Both a disconnected network and no active network at all map to NETWORK_NO.
        assertEquals(NetworkType.NETWORK_NO, NetworkUtils.getNetworkType(app));
    }

    /**
     * Records each callback as a string, in arrival order, so sequences can be compared as lists.
     */
    private static final class Entry implements NetworkCallback {
        final List<String> events = new ArrayList<>();

        @Override public void onConnected(NetworkType networkType) { events.add("connected " + networkType); }
        @Override public void onDisconnected() { events.add("disconnected"); }
    }
}
