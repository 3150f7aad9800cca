/*
 * Serves as the visibility filter for impression tracking. One shared instance decides, for a list
 * position and its item view, whether the view counts as visible.
 */
package app.comment.list;

import android.view.View;

import app.impression.ImpressionUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImpressionVisibilityPredicate extends Lambda
        implements Function2 {

    public final static ImpressionVisibilityPredicate INSTANCE = new ImpressionVisibilityPredicate();

    public ImpressionVisibilityPredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object position, Object view) {
        return invoke(((Number) position).intValue(), (View) view);
    }

    public final boolean invoke(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The answer depends only on the view; position is accepted because the filter's
        // two-argument signature requires it.
        return ImpressionUtils.isVisible(view, 1f, false, 2, null);
    }
}
