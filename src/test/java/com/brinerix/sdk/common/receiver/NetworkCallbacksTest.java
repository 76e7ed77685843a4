package com.brinerix.sdk.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import com.brinerix.sdk.common.utils.NetworkUtils;
import com.brinerix.sdk.common.utils.NetworkUtils.NetworkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkCallbacksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void connect(int type, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private long registered(NetworkCallbacks receiver) {
        return shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.broadcastReceiver == receiver).count();
    }

    @Test
    public void receiverTracksNetworkTypeAndUnregistersWhenListEmpties() {
        NetworkCallbacks receiver = CallbackRegistry.callbacks;
        receiver.networkType = null;
        receiver.networkCallbacks.clear();
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        connect(ConnectivityManager.TYPE_WIFI, true);
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(NetworkType.NETWORK_WIFI, receiver.networkType);

        receiver.networkCallbacks.add(null);
        receiver.networkCallbacks.add(null);
        new UnregisterReceiverTask(receiver, app).run();
        assertEquals(1, registered(receiver));
        new UnregisterReceiverTask(receiver, app).run();
        assertEquals(0, registered(receiver));
    }

    @Test
    public void networkUtilsMapsEachConnection() {
        connect(ConnectivityManager.TYPE_MOBILE, true);
        assertEquals(NetworkType.NETWORK_MOBILE, NetworkUtils.getNetworkType(app));
        connect(ConnectivityManager.TYPE_ETHERNET, true);
        assertEquals(NetworkType.NETWORK_ETHERNET, NetworkUtils.getNetworkType(app));
        connect(ConnectivityManager.TYPE_BLUETOOTH, true);
        assertEquals(NetworkType.NETWORK_UNKNOWN, NetworkUtils.getNetworkType(app));
        connect(ConnectivityManager.TYPE_WIFI, false);
        assertEquals(NetworkType.NETWORK_NO, NetworkUtils.getNetworkType(app));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(NetworkType.NETWORK_NO, NetworkUtils.getNetworkType(app));
    }
}
