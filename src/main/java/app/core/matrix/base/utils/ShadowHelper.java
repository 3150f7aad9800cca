package app.core.matrix.base.utils;

import android.content.res.Resources;
import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Lifts a view over its background with a soft shadow. */
public final class ShadowHelper {
    private ShadowHelper() {
    }

    /**
     * Gives {@code view} a shadow of {@code radius} dp, offset by {@code dx}, {@code dy} dp; the corner radii
     * {@code cornerX}, {@code cornerY} are left to the view's own background. {@code mask} and {@code marker} are the
     * defaults form's flags and take no part.
     */
    public static void setShadow(View view, float radius, float dx, float dy, float cornerX, float cornerY, int mask, Object marker) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, Resources.getSystem().getDisplayMetrics());
        view.setElevation(px);
        final int ox = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dx, Resources.getSystem().getDisplayMetrics()));
        final int oy = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dy, Resources.getSystem().getDisplayMetrics()));
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                ViewOutlineProvider.BACKGROUND.getOutline(v, outline);
                outline.offset(ox, oy);
            }
        });
    }
}
