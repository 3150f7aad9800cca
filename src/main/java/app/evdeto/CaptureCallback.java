/*
 * A UIBlock that captures the view with the stored tag through ScreenshotHelper and passes the
 * saved PNG path, or an empty string, to the callback.
 */
package app.evdeto;

import android.app.Activity;

import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;

import kotlin.jvm.functions.Function1;

public final class CaptureCallback implements UIBlock {

	public final int viewId;

	public final Activity activity;

	public final Function1 callback;

	public final void execute(NativeViewHierarchyManager viewHierarchyManager) {
		String path;
		try {
			path = ScreenshotHelper.capture(ScreenshotHelper.instance, viewId, viewHierarchyManager, activity);
		} catch (Exception e) {
            path = "";
        }

		if (path.length() == 0) {
			this.callback.invoke("");
		} else {
			this.callback.invoke(path);
		}
	}

	public CaptureCallback(int viewId, Activity activity, Function1 callback) {
		this.viewId = viewId;
		this.activity = activity;
		this.callback = callback;
	}

}
