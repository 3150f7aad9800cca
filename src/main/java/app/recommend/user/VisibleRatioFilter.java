/*
 * Supplies one shared visibility test, used as the impression filter by the recommendation
 * presenter, which judges an item from its view alone. The Function2 shape lets it be passed
 * wherever a two-argument Kotlin lambda is expected.
 */
package app.recommend.user;

import android.view.View;

import app.impression.ImpressionUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VisibleRatioFilter extends Lambda implements Function2 {
    public static final VisibleRatioFilter INSTANCE = new VisibleRatioFilter();

    public VisibleRatioFilter() {
        super(2);
    }

    @Override
    public Object invoke(Object position, Object view) {
        return invoke(((Number) position).intValue(), (View) view);
    }

    /**
     * The position is ignored; the result comes from ImpressionUtils with the values 0.5f and
     * false and the default mask 2.
     */
    public final boolean invoke(int i, View view) {
        Intrinsics.checkParameterIsNotNull(view, "rv");
        return ImpressionUtils.isVisible$default(view, 0.5f, false, 2, (Object) null);
    }
}
