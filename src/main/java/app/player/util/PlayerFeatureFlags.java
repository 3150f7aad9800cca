/*
 * Exposes player feature switches read from remote config as integers. Each getter fetches its key
 * on every call rather than caching it here. The boolean getters treat any value above zero as on.
 */
package app.player.util;

import app.config.ConfigHolder;
import app.config.ConfigStore;

import kotlin.jvm.internal.Reflection;

public final class PlayerFeatureFlags {
    public static final PlayerFeatureFlags INSTANCE = new PlayerFeatureFlags();

    /**
     * A value of 1 or more enables preload; 0 or any negative value disables it.
     */
    public final boolean isPreloadEnabled() {
        // The value is cast to Number and unboxed, so the config lookup must yield a number for
        // this key.
        int value = ((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_matrix_explore_video_preload", Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        boolean enabled;
        if (value > 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }

    /**
     * Follows the same rule as isPreloadEnabled: 2 turns CDN auto switching on, and 0 leaves it
     * off.
     */
    public final boolean isCdnAutoSwitchEnabled() {
        int value = ((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("android_video_cdn_auto_switch", Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        boolean enabled;
        if (value > 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }

    public final boolean isPlayerPoolEnabled() {
        int value = ((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_video_player_pool_enable", Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        boolean enabled;
        if (value > 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }

    public final boolean isTrackManagerReuseEnabled() {
        int value = ((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_video_player_reuse_track_manager", Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        boolean enabled;
        if (value > 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }

    public final boolean isEndFilterEnabled() {
        int value = ((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_video_player_end_filter", Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        boolean enabled;
        if (value > 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }

    /**
     * Unlike the other getters, this returns the raw integer, so callers decide what each value
     * means.
     */
    public final int getCronetType() {
        int value = ((Number) ((ConfigStore) ConfigHolder.getConfig()).getValue("android_player_cronet", Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        return value;
    }
}
