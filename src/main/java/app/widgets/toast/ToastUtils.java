/*
 * Text overloads drop null or empty text and post the Toast work to the UI thread through
 * XYUtilsCenter, while the anchored overload posts its own toast straight from a resource id. The
 * many one-line aliases all end in show(text) or show(resId), so they share the short duration and
 * the private showToast(text, duration). Resource ids are turned into text on the calling thread
 * before posting; only the anchored overload hands the id to Toast itself.
 */
package app.widgets.toast;

import android.widget.Toast;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * Shows short and long toasts over the running app, from any thread; an empty text shows nothing.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // getString runs on the calling thread; the text then goes through the empty check in
        // showToast.
        show(XYUtilsCenter.getApp().getString(resId));
    }

    /**
     * Shows the text by an anchor view: below it for DIR_BOTTOM, above it for DIR_TOP, offset by
     * the given pixels.
     */
    public static void show(final int resId, final android.view.View anchor,
                            final com.lorvodex.widgets.toast.ToastDirection direction, final int offset) {
        XYUtilsCenter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(XYUtilsCenter.getApp(), resId, Toast.LENGTH_SHORT);
                int[] location = new int[2];
                // Read inside the posted runnable, so the anchor is measured on the UI thread; the
                // coordinates are relative to its window.
                anchor.getLocationInWindow(location);
                // y is the toast's top edge from the window top: for DIR_BOTTOM it is the anchor's
                // bottom plus offset, e.g. an anchor at 300 that is 100 tall with offset 20 gives
                // 420; otherwise it is the anchor's top minus offset, floored at 0.
                int y = direction == com.lorvodex.widgets.toast.ToastDirection.DIR_BOTTOM
                        ? location[1] + anchor.getHeight() + offset : Math.max(0, location[1] - offset);
                toast.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL, 0, y);
                toast.show();
            }
        });
    }

    /**
     * Shows the text for the given duration (Toast.LENGTH_SHORT or LENGTH_LONG) at the bottom centre,
     * yOffset pixels above the edge; an empty text shows nothing.
     */
    public static void show(final CharSequence text, final int duration, final int yOffset) {
        if (text == null || text.length() == 0) {
            return;
        }
        XYUtilsCenter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(XYUtilsCenter.getApp(), text, duration);
                toast.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, yOffset);
                toast.show();
            }
        });
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showLight(CharSequence text) {
        show(text);
    }

    public static void showAlternate(CharSequence text) {
        show(text);
    }

    public static void showLongToast(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        showLongToast(XYUtilsCenter.getApp().getString(resId));
    }

    private static void showToast(final CharSequence text, final int duration) {
        if (text == null || text.length() == 0) {
            return;
        }
        XYUtilsCenter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(XYUtilsCenter.getApp(), text, duration).show();
            }
        });
    }
}
