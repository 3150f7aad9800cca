/*
 * Static accessors over one shared KeyValueStore that hold the state shouldShowTip relies on: a
 * first-time flag, the last tip time and a per-version tip flag.
 */
package update.prefs;

import app.storage.KeyValueStore;

public class UpdatePrefs implements PrefsMarker {
    public static final KeyValueStore prefs = KeyValueStore.create("");

    public static void clearFirstTime() {
        prefs.putBoolean("tip_user_update_first_time", false);
    }

    public static Long getLastCheckTime() {
        // Returns 0 when no time has been saved yet.
        return prefs.getLong("last_check_update_time", 0L);
    }

    /**
     * The key is the prefix with the version appended directly, e.g. "120" reads
     * tip_user_update_new_version120; an unset key reads true, so each new version starts out
     * showable.
     */
    public static boolean hasNewVersionTip(String version) {
        KeyValueStore keyValueStore = prefs;
        StringBuilder builder = new StringBuilder();
        builder.append("tip_user_update_new_version");
        builder.append(version);
        return keyValueStore.getBoolean(builder.toString(), true);
    }

    public static boolean isFirstTime() {
        // Reads true until clearFirstTime has stored false.
        return prefs.getBoolean("tip_user_update_first_time", true);
    }

    public static void saveLastCheckTime(long time) {
        prefs.putLong("last_check_update_time", time);
    }

    public static void saveNewVersionTip(String version, boolean show) {
        KeyValueStore keyValueStore = prefs;
        StringBuilder builder = new StringBuilder();
        builder.append("tip_user_update_new_version");
        builder.append(version);
        keyValueStore.putBoolean(builder.toString(), show);
    }
}
