package app.common.lifecycle.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Clean-up that pages run when they are destroyed: the soft keyboard is released from the page's
 * window, so the input method does not keep the finished page alive.
 */
public final class ActivityLifecycleHelper {
    public static final ActivityLifecycleHelper INSTANCE = new ActivityLifecycleHelper();

    private ActivityLifecycleHelper() {
    }

    public final void onActivityDestroyed(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (decorView != null && imm != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }
}
