package app.common.notch;

import android.app.Activity;
import android.content.Context;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.common.utils.ViewSizeUtils;

/**
 * The screen's cutout (notch), read from the insets of the activity's attached window; a context with no attached
 * activity window has none.
 */
public final class NotchHelper {
    public static final NotchHelper INSTANCE = new NotchHelper();

    private NotchHelper() {
    }

    private static DisplayCutout cutout(Context context) {
        Activity activity = ViewSizeUtils.findActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Context context) {
        DisplayCutout cutout = cutout(context);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    /** Whether the activity's screen has a notch to lay out around. */
    public static boolean compute(Activity activity) {
        return hasNotch(activity);
    }

    /** The height the notch takes from the top of the screen, in pixels; 0 without one. */
    public static int notchHeight(Context context) {
        DisplayCutout cutout = cutout(context);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    public static int getNotchHeight(Context context) {
        return notchHeight(context);
    }

    /** Lets the window's content extend into the notch area along the short edges of the screen. */
    public static void adaptNotch(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(lp);
    }
}
