package app.player.core;

import android.app.Application;

import app.net.conn.NetworkConnManager;

/**
 * The player core's start-up: the network monitor it reads (Wi-Fi or not, for the no-Wi-Fi tip and the player
 * options) is started once.
 */
public final class CoreInitializer {
    public static final CoreInitializer INSTANCE = new CoreInitializer();

    private CoreInitializer() {
    }

    public void init(Application app) {
        if (!NetworkConnManager.initialized) {
            NetworkConnManager.instance.initialize(app);
        }
    }
}
