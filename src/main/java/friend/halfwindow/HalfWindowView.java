/*
 * View for a login window that exposes the activity hosting it.
 */
package friend.halfwindow;

import android.app.Activity;

import app.modules.login.view.BaseLoginView;

public interface HalfWindowView extends BaseLoginView {

    Activity getActivity();
}
