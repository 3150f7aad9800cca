package app.common.notch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.DisplayCutout;
import android.view.View;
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

    /** The window calls the status-bar helpers make: notch check, notch layout and notch status bar. */
    public static final class WindowUtils {
        private WindowUtils() {
        }

        /** Whether the activity's screen has a notch. */
        public static boolean a(Activity activity) {
            return hasNotch(activity);
        }

        /** Lays the activity's window out around the notch. */
        public static void b(Activity activity) {
            adaptNotch(activity.getWindow());
        }

        /**
         * The status bar of a notched screen: black or white, immersive when asked, with the content
         * drawn into the notch area when notchFlag is set.
         */
        public static void c(Activity activity, boolean isDark, boolean hideNavigation, boolean fullscreen, boolean notchFlag) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(isDark ? Color.BLACK : Color.WHITE);
            View decorView = window.getDecorView();
            if (hideNavigation) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else if (fullscreen) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                decorView.setSystemUiVisibility(isDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            if (notchFlag) {
                adaptNotch(window);
            }
        }
    }
}
