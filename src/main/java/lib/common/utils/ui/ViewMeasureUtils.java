package lib.common.utils.ui;

import android.view.View;

/** The size a view asks for when nothing limits it, for placing a view before it is laid out. */
public final class ViewMeasureUtils {
    private ViewMeasureUtils() {
    }

    public static int getViewWidth(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    private static void measure(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
    }
}
