/*
 * Listens for headset plug broadcasts and passes the plug state to the shared AudioPlayer's
 * proximity routing.
 */
package com.lorvodex.tags.library.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.audio.player.AudioPlayer;

public class CapaHeadsetReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            char actionIndex = 65535;
            // The hash test only preselects, and equals confirms the action; for any other action,
            // actionIndex keeps its 65535 sentinel and the broadcast is ignored.
            if (action.hashCode() == -1676458352) {
                if (action.equals("android.intent.action.HEADSET_PLUG")) {
                    actionIndex = 0;
                }
            }
            if (actionIndex == 0) {
                // state 1: headset plugged in, 0: headset unplugged
                int intExtra = intent.getIntExtra("state", 0);
                // A state other than 1 or 0 leaves the routing unchanged.
                if (intExtra == 1) {
                    AudioPlayer.getInstance().setProximityRoute(true);
                } else if (intExtra == 0) {
                    AudioPlayer.getInstance().setProximityRoute(false);
                }
            }
        }
    }
}
