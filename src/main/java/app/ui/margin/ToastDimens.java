/*
 * Converts a fixed 90dp toast offset to pixels once, when the class loads, and exposes a shared
 * helper that shows toasts with that offset.
 */
package app.ui.margin;

import android.content.res.Resources;
import android.util.TypedValue;

import app.widgets.toast.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Toast dimension constants.
 */
public final class ToastDimens {

    /**
     * Toast offset in pixels, converted from 90dp.
     */
    public static final int getToastOffset() {
        return toastOffset;
    }

    /**
     * Uses the system display metrics, so no Context is needed; at a density of 2.0, 90dp becomes
     * 180 pixels, and the cast truncates any fraction.
     */
    public static int toastOffset = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            90f,
            Resources.getSystem().getDisplayMetrics()
    );

    public static final ToastHelper helper = new ToastHelper(null);

    /**
     * Shows a toast using the shared offset.
     */
    public static final class ToastHelper {
        public ToastHelper() {}

        public ToastHelper(DefaultConstructorMarker marker) {
            this();
        }

        public final void showToast(String str) {
            ToastUtils.show ( str, 0, ToastDimens.getToastOffset() );
        }
    }
}
