/*
 * Turns the last TextView in the devkit row into a button that opens the JS Bridge test page
 * through the router, with the stored application as the context.
 */
package hybrid.devkit;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.utils.view.ViewUtils2;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.devkit.ActionChangedListener;

import java.util.Iterator;

public final class JsBridgeActionListener implements ActionChangedListener {

	public final Application application;

	public void onActionChanged(View createdView) {
		TextView hybridAction = null;
		Iterator iterator = ViewUtils2.getChildren(createdView).iterator();

		while(iterator.hasNext()) {
			View childView = (View)iterator.next();
			// Each TextView replaces the previous one, so only the last in iteration order gets
			// the click handler; with none, nothing is attached.
			if (childView instanceof TextView) {
				hybridAction = (TextView)childView;
			}
		}

		if (hybridAction != null) {
			hybridAction.setOnClickListener(new View.OnClickListener() {
				public final void onClick(View it) {
					Routers.build("https://devtools.example/bridge/methods").open(application);
				}
			});
		}

	}



	public JsBridgeActionListener(Application application) {
		this.application = application;
	}
}
