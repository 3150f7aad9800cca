/*
 * Holds the player debug switch, loaded once from the default key-value store under video_debug
 * and defaulting to false.
 */
package app.player.util;

import android.annotation.SuppressLint;

import app.storage.KeyValueStore;

public final class PlayerDebug {
    public static final PlayerDebug INSTANCE;
    public static boolean debugEnabled;
    @SuppressLint("StaticFieldLeak")
    public static final KeyValueStore prefs;

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Changes only the in-memory flag. prefs is not written, so the stored value stays as it was.
     */
    public final void setDebugEnabled(boolean set) {
        debugEnabled = set;
    }

    static {
        INSTANCE = new PlayerDebug();
        KeyValueStore store = KeyValueStore.getDefaultKV();
        prefs = store;
        debugEnabled = prefs.getBoolean("video_debug", false);
    }
}
