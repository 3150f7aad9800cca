package org.jetbrains.anko;

import android.content.Context;

/**
 * Stand-in for Anko's dimension helpers (org.jetbrains.anko:anko-commons, which the registry does
 * not serve): the one member the code calls, dp to px by the context's display density.
 */
public final class DimensionsKt {
    private DimensionsKt() {
    }

    public static int dip(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
