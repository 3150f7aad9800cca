/*
 * Reads and writes the hybrid debug settings in the default key-value store, one key per setting;
 * the singleton is reachable as both instance and INSTANCE.
 */
package hybrid.settings;

import app.storage.KeyValueStore;

public final class HybridSettings {

	public static final HybridSettings instance = new HybridSettings();
	public static final HybridSettings INSTANCE = instance;

	public final String getBaseUrl() {
		// Returns an empty string until a base URL has been saved.
		return KeyValueStore.getDefaultKV().getString("rn_base_url", "");
	}

	public final void setBaseUrl(String url) {
		KeyValueStore.getDefaultKV().putString("rn_base_url", url);
	}

	public final void setHotUpdateEnabled(boolean flag) {
		KeyValueStore.getDefaultKV().putBoolean("rn_hot_update_flag", flag);
	}

	public final String getBundleDevModule() {
		return KeyValueStore.getDefaultKV().getString("rn_bundle_dev_module", "");
	}

	public final void setBundleDevModule(String bundleName) {
		KeyValueStore.getDefaultKV().putString("rn_bundle_dev_module", bundleName);
	}

	public final void setThemeType(String themeType) {
		KeyValueStore.getDefaultKV().putString("xhs_theme_type", themeType);
	}

	public final boolean isHotUpdateEnabled() {
		// Hot update counts as enabled until it is explicitly turned off.
		return KeyValueStore.getDefaultKV().getBoolean("rn_hot_update_flag", true);
	}

	public final String getThemeType() {
		// An unset theme reads as "default", which DevkitActions shows as the dark switch being
		// off.
		return KeyValueStore.getDefaultKV().getString("xhs_theme_type", "default");
	}
}
