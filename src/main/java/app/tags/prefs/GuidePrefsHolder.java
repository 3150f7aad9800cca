/*
 * Reads values from the key-value store named after the app's package name plus "_preferences",
 * reached through the shared helper instance. getPreferences looks the store up on every call, and
 * getFloat passes the key and default through to it.
 */
package app.tags.prefs;

import tags.app.TagApplication;

import app.storage.KeyValueStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 读取应用默认 preferences 中保存的值
 */
public final class GuidePrefsHolder {
    public static final PreferenceStore helper = new PreferenceStore(null);

    public static final class PreferenceStore {
        public PreferenceStore() {
        }

        public PreferenceStore(DefaultConstructorMarker marker) {
            this();
        }

        public final KeyValueStore getPreferences() {
            // Example: a package named app.pkg gives the store name app.pkg_preferences.
            String defaultName = TagApplication.INSTANCE.getApp().getPackageName() + "_preferences";
            KeyValueStore kv = KeyValueStore.getKV(defaultName, null);
            Intrinsics.checkExpressionValueIsNotNull(kv, "XhsKV.getKV(defaultName, null)");
            return kv;
        }

        public final float getFloat(String key, float defaultValue) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            return this.getPreferences().getFloat(key, defaultValue);
        }
    }
}
