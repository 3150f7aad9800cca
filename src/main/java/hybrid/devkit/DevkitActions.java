/*
 * Holds the hybrid devkit menu entries in a static list. setup remembers its arguments and
 * rebuilds the list only when both application and pendingValue are present. refresh replays the
 * last arguments, so DevkitConfig gets entries built from the current stored settings each time it
 * asks.
 */
package hybrid.devkit;

import android.app.Application;

import hybrid.settings.HybridSettings;

import com.lorvodex.devkit.action.ClickDevkitAction;
import com.lorvodex.devkit.action.DevkitAction;
import com.lorvodex.devkit.action.EditDevkitAction;
import com.lorvodex.devkit.action.SwitchDevkitAction;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final  class DevkitActions {

	public static final List<DevkitAction> actions;

	public static Application application;

	public static boolean debugEnabled;

	public static Integer pendingValue;

	public static final DevkitActions instance = new DevkitActions();

	static {
		actions = new ArrayList<>();
	}

	public final void refresh() {
		setup(application, debugEnabled, pendingValue);
	}

	public final void buildActions(Application application, boolean debugEnabled, int pendingValue) {
		actions.add(new ClickDevkitAction("调试Hybrid", "JS Bridge测试", "true", new JsBridgeActionListener(application)));
		actions.add(new ClickDevkitAction("调试Hybrid", "RNDevelopTools", "true", new RnSettingsActionListener(application)));
		// The switch starts checked only when the stored theme equals "dark"; any other value,
		// including the default, gives "false".
		boolean isDark = Intrinsics.areEqual(HybridSettings.instance.getThemeType(), "dark");
		actions.add(new SwitchDevkitAction("调试Hybrid", "RN&Web dark 模式", String.valueOf(isDark), new DarkModeActionListener()));
		String baseUrl = HybridSettings.instance.getBaseUrl();
		// The edit row is seeded with the stored base URL, which is empty when none was saved.
		actions.add(new EditDevkitAction("调试Hybrid", baseUrl, "切换BaseUrl", new BaseUrlActionListener()));
	}

	public final void setup(Application application, boolean debugEnabled, Integer pendingValue) {
		DevkitActions.application = application;
		DevkitActions.debugEnabled = debugEnabled;
		DevkitActions.pendingValue = pendingValue;
		// When either value is null, the previous list is kept unchanged; before any successful
		// setup, it stays empty.
		if (application != null && pendingValue != null) {
			actions.clear();
			this.buildActions(application, debugEnabled, pendingValue.intValue());
		}

	}

	public final List<DevkitAction> getActions() {
		return actions;
	}

}
