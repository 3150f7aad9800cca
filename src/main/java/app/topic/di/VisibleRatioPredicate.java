/*
 * Visibility check that the presenter hands to ImpressionHelper. The generic invoke casts its
 * arguments and forwards them to the typed one, which ignores the position and tests only the
 * view.
 */
package app.topic.di;

import android.view.View;

import app.impression.ImpressionUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Counts an item as seen once half of its view is visible.
 */
public final class VisibleRatioPredicate extends Lambda implements Function2 {

    /**
     * The class has no instance state, so this single shared instance can serve every helper.
     */
    public static final VisibleRatioPredicate INSTANCE = new VisibleRatioPredicate();

    public VisibleRatioPredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object position, Object view) {
        return invoke(((Number) position).intValue(), (View) view);
    }

    public final boolean invoke(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return ImpressionUtils.isVisible(view, 0.5f, false, 2, null);
    }
}
