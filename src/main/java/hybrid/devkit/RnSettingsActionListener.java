/*
 * Turns the last TextView in the devkit row into a button that opens the React Native settings
 * screen through the router, with the stored application as the context.
 */
package hybrid.devkit;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.utils.view.ViewUtils2;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.devkit.ActionChangedListener;

import java.util.Iterator;

public final class RnSettingsActionListener implements ActionChangedListener {

	public final Application application;

	public void onActionChanged(View createdView) {
		TextView hybridAction = null;
		Iterator iterator = ViewUtils2.getChildren(createdView).iterator();

		while(iterator.hasNext()) {
			View childView = (View)iterator.next();
			// Later TextViews replace earlier ones, so iteration order decides which label becomes
			// the button.
			if (childView instanceof TextView) {
				hybridAction = (TextView)childView;
			}
		}

		// With none found, nothing is attached.
		if (hybridAction != null) {
			hybridAction.setOnClickListener(new View.OnClickListener() {
				public final void onClick(View it) {
					Routers.build("xhsdiscover://rn/rn-settings").open(application);
				}
			});
		}

	}

	public RnSettingsActionListener(Application application) {
		this.application = application;
	}
}
