/*
 * Marks the active network as having internet, starts NetDiagnoseActivity with a user id extra and
 * waits for both of its lists to get adapters. It then checks one known row in each: the device
 * list's third item carries the passed user id, and the network list's first item reports online
 * as "true".
 */
package com.lorvodex.netdiagnose;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The network diagnosis screen: the device rows carry the user it was opened for, and the network rows tell
 * that the device is online.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDiagnoseActivityTest {

    @Test
    public void showsTheUserAndTheNetworkState() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The capability is set before the activity starts, so the screen sees an online network
        // when it fills its rows.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetDiagnoseActivity.class)
                .putExtra("USER_ID_INTENT_KEY", "user-7");
        NetDiagnoseActivity activity = Robolectric.buildActivity(NetDiagnoseActivity.class, intent).setup().get();
        RecyclerView baseInfo = activity.findViewById(R.id.base_info_recycler_view);
        RecyclerView netInfo = activity.findViewById(R.id.net_info_recycler_view);
        // The adapters may be attached after setup returns, so this waits until both are non-null.
        waitFor(() -> !((baseInfo.getAdapter() == null || netInfo.getAdapter() == null)));
        NetDiagnoseViewAdapter device = (NetDiagnoseViewAdapter) baseInfo.getAdapter();
        NetDiagnoseViewAdapter network = (NetDiagnoseViewAdapter) netInfo.getAdapter();
        assertNotNull(device);
        assertNotNull(network);
        // Rows are label/value Pairs compared with equals; index 2 is the user ID row, and the
        // network check reads index 0.
        assertEquals(Pair.create("用户ID", "user-7"), device.items.get(2));
        assertEquals(Pair.create("是否联网", "true"), network.items.get(0));
    }
}
