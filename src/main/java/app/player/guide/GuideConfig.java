/*
 * Persists a few video playback settings in the key-value store named guide_config: a boolean
 * proxy switch plus three strings for the proxy, an all-videos codec setting and a loop-seek
 * preload setting. All access goes through the static companion. Each getter and setter fetches
 * the store anew and reads or writes one key, so nothing is cached and a set value is visible to
 * the next get. Unset keys read back as false or as an empty string.
 */
package app.player.guide;

import app.storage.KeyValueStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuideConfig implements GuideInitializer {

    /**
     * Single shared holder for the accessors; the marker constructor just delegates to the plain
     * one.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KeyValueStore getGuideKv() {
            // A null store causes an exception here instead of being returned, so every accessor
            // below can use the result directly.
            KeyValueStore kv = KeyValueStore.getKV("guide_config", null);
            Intrinsics.checkExpressionValueIsNotNull(kv, "XhsKV.getKV(PREF_NAME_GUIDE, null)");
            return kv;
        }

        public final void setProxySwitch(boolean enabled) {
            getGuideKv().putBoolean("video_proxy_switch", enabled);
        }

        public final boolean isProxySwitch() {
            return getGuideKv().getBoolean("video_proxy_switch", false);
        }

        public final void setProxy(String url) {
            // Null values are rejected before writing, so the stored strings stay non-null.
            Intrinsics.checkParameterIsNotNull(url, "url");
            GuideConfig.companion.getGuideKv().putString("video_proxy", url);
        }

        public final String getProxy() {
            String value = GuideConfig.companion.getGuideKv().getString("video_proxy", "");
            Intrinsics.checkExpressionValueIsNotNull(value, "guideKV.getString(VIDEO_PROXY, \"\")");
            return value;
        }

        public final void setAllVideosCodec(String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            GuideConfig.companion.getGuideKv().putString("video_media_codec_all_videos", url);
        }

        public final String getAllVideosCodec() {
            String value = GuideConfig.companion.getGuideKv().getString("video_media_codec_all_videos", "");
            Intrinsics.checkExpressionValueIsNotNull(value, "guideKV.getString(VIDEO_\u2026DIA_CODEC_ALL_VIDEOS, \"\")");
            return value;
        }

        public final void setLoopSeekPreload(String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            GuideConfig.companion.getGuideKv().putString("video_loop_seek_preload", url);
        }

        public final String getLoopSeekPreload() {
            String value = GuideConfig.companion.getGuideKv().getString("video_loop_seek_preload", "");
            Intrinsics.checkExpressionValueIsNotNull(value, "guideKV.getString(VIDEO_LOOP_SEEK_PRELOAD, \"\")");
            return value;
        }
    }
}
