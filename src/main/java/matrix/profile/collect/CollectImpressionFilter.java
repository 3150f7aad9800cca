/*
 * Decides whether a list cell counts as visible for impression tracking, as a shared two-argument
 * function of position and view. ProfileCollectPresenter installs its INSTANCE as the impression
 * helper's visibility check.
 */
package matrix.profile.collect;

import android.view.View;

import app.impression.ImpressionUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectImpressionFilter extends Lambda implements Function2 {
    public static final CollectImpressionFilter INSTANCE = new CollectImpressionFilter();

    public CollectImpressionFilter() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke(((Number) obj).intValue(), (View) obj2);
    }

    public final boolean invoke(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The position is unused; the answer depends only on the view, passed to
        // ImpressionUtils.isVisible with 0.5f and false.
        return ImpressionUtils.isVisible(view, 0.5f, false, 2, null);
    }
}
