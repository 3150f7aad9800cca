/*
 * Maps the devkit dark-mode switch to a stored theme, "dark" when checked and "default" otherwise,
 * then sends an in-process local broadcast so listening screens can reapply the theme.
 */
package hybrid.devkit;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import hybrid.settings.HybridSettings;

public final  class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public static final ThemeSwitchListener instance;

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		HybridSettings settings = HybridSettings.instance;
		String themeType;
		if (isChecked) {
			themeType = "dark";
		} else {
			themeType = "default";
		}

		settings.setThemeType(themeType);
		// The setting is written before the broadcast so receivers read the new value.
		LocalBroadcastManager.getInstance(buttonView.getContext()).sendBroadcast(new Intent("com.lorvodex.xhs.BROADCAST_ACTION_CHANGE_THEME"));
	}

	static {
		instance = new ThemeSwitchListener();
	}
}
