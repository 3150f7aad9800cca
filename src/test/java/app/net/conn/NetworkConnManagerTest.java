package app.net.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Connectivity as the Application starts it: a switch to Wi-Fi reported by the system reaches the listeners as a
 * new Wi-Fi snapshot, with the old one beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkConnManagerTest {

    @Test
    public void aNetworkChangeGivesListenersTheNewSnapshot() {
        assertTrue(NetworkConnManager.initialized);
        List<NetworkSnapshot> seen = new ArrayList<>();
        NetworkConnManager.instance.dispatch((oldSnapshot, newSnapshot) -> {
            seen.add(oldSnapshot);
            seen.add(newSnapshot);
        });
        // The manager starts once per process, on the first Application's service.
        ConnectivityManager cm = NetworkConnManager.connectivityManager;
        // Robolectric drops the system's registrations after each test, so a later test registers again.
        if (shadowOf(cm).getNetworkCallbacks().isEmpty()) {
            NetworkConnManager.instance.registerCallback();
        }
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        NetworkSnapshot before = NetworkConnManager.instance.getSnapshot();

        Network network = cm.getActiveNetwork();
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }

        assertSame(before, seen.get(0));
        assertEquals(NetworkType._WIFI, seen.get(1).getSimpleType());
        assertTrue(NetworkConnManager.instance.isWifi());
    }
}
