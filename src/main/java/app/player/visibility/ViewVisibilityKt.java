/*
 * Measures what fraction of a view shows along each axis and compares it with a threshold. Each
 * fraction divides the size of the locally visible rectangle by that of the hit rectangle, reusing
 * one Rect for both reads.
 */
package app.player.visibility;

import android.graphics.Rect;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityKt {
    public static final float getHorizontalVisualPct(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$calculateHorizontalVisualPct");
        Rect rect = new Rect();
        // A view with no visible part makes getLocalVisibleRect return false, so its visible width
        // counts as 0.
        int visibleWidth = view.getLocalVisibleRect(rect) ? rect.width() : 0;
        view.getHitRect(rect);
        int hitWidth = rect.width();
        // A zero-width view returns 0 rather than dividing by zero, so it fails any positive
        // threshold.
        if (hitWidth == 0) {
            return (float) hitWidth;
        }
        // Example: 80 visible pixels out of a 100-pixel hit width gives 0.8.
        return ((float) visibleWidth) / ((float) hitWidth);
    }

    public static final boolean isHorizontalVisualPctAtLeast(View view, float minPct) {
        Intrinsics.checkParameterIsNotNull(view, "$this$checkHorizontalVisualPctMoreThan");
        return getHorizontalVisualPct(view) >= minPct;
    }

    public static final float getVerticalVisualPct(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$calculateVerticalVisualPct");
        Rect rect = new Rect();
        // Same steps as the horizontal measure, applied to heights.
        int visibleHeight = view.getLocalVisibleRect(rect) ? rect.height() : 0;
        view.getHitRect(rect);
        int hitHeight = rect.height();
        if (hitHeight == 0) {
            return (float) hitHeight;
        }
        return ((float) visibleHeight) / ((float) hitHeight);
    }

    public static final boolean isVerticalVisualPctAtLeast(View view, float minPct) {
        Intrinsics.checkParameterIsNotNull(view, "$this$checkVerticalVisualPctMoreThan");
        // The threshold is inclusive: a fraction of exactly 0.8 passes for minPct 0.8.
        return getVerticalVisualPct(view) >= minPct;
    }
}
