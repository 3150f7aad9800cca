package app.core.feature.common.config;

import app.storage.KeyValueStore;

/**
 * The store tab's settings, from the "store_config" store: whether the view above the category
 * tabs is left out when the tabs are pinned.
 */
public final class StoreConfig {
    public static final StoreConfig current = new StoreConfig();

    public boolean isTopViewDisabled() {
        return KeyValueStore.getStore("store_config").getBoolean("top_view_disabled", false);
    }
}
