/*
 * Finds the last SwitchCompat among the dark-mode row's children and attaches the shared
 * ThemeSwitchListener, so toggling it stores the theme and broadcasts the change.
 */
package hybrid.devkit;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.utils.view.ViewUtils2;

import com.lorvodex.devkit.ActionChangedListener;

import java.util.Iterator;

public final class DarkModeActionListener implements ActionChangedListener {

	public void onActionChanged(View createdView) {
		SwitchCompat hybridAction = null;
		Iterator iterator = ViewUtils2.getChildren(createdView).iterator();

		while(iterator.hasNext()) {
			View childView = (View)iterator.next();
			if (childView instanceof SwitchCompat) {
				hybridAction = (SwitchCompat)childView;
			}
		}

		// With no switch present, the row stays inert.
		if (hybridAction != null) {
			hybridAction.setOnCheckedChangeListener(ThemeSwitchListener.instance);
		}

	}
}
