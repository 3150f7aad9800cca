/*
 * Converts dp values to whole pixels using the system display density, which is read once into a
 * static field when the class loads.
 */
package app.resources;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Internal object for handling conversion
 */
public final class DpUtils {

    public static final DisplayMetrics displayMetrics;

    static {
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        DisplayMetrics metrics = system.getDisplayMetrics();
        displayMetrics = metrics;
    }

    public static final DpUtils INSTANCE = new DpUtils();

    public final int dpToPx(float $this$dpToPx) {
        DisplayMetrics displayMetrics = DpUtils.displayMetrics;
        // Falls back to a density of 1 when no metrics were read, so dp then equals px.
        float density = displayMetrics != null ? displayMetrics.density : 1.0f;

        // Adding 0.5 before the cast rounds non-negative results to nearest, e.g. 10 dp at density
        // 2.625 gives 26.25 + 0.5 = 26.75, which casts to 26.
        return (int)($this$dpToPx * density + 0.5f);
    }

    public final int dpToPxInt(int $this$dpToPx) {
        return dpToPx((float)$this$dpToPx);
    }

}
