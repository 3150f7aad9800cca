/*
 * Supplies the devkit entries under its registered key by refreshing DevkitActions and appending
 * its current list.
 */
package hybrid.devkit;

import com.lorvodex.devkit.action.DevkitAction;
import com.lorvodex.devkit.config.XYDevConfigAbs;
import com.lorvodex.xhs.annotation.XYDevConfig;

import java.util.ArrayList;
import java.util.List;

@XYDevConfig("hybrid_devkit")
public final class DevkitConfig extends XYDevConfigAbs{

	public final List<DevkitAction> actions = new ArrayList<>();

	public List<DevkitAction> config() {
		DevkitActions.instance.refresh();
		// This method does not clear the field, so each call appends after the entries from
		// earlier calls.
		this.actions.addAll(DevkitActions.instance.getActions());
		return this.actions;
	}
}
