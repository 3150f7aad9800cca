/*
 * A stateless visibility test shared through INSTANCE. The boxed Function2 form unboxes the
 * position and boxes the result, and the typed form ignores the position and asks ImpressionUtils
 * about the view with 0.5 and false.
 */
package com.lorvodex.matrix.v2.trend.itembinder.trendnote;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.impression.ImpressionUtils;

public final class VisibilityChecker extends Lambda implements Function2 {
    public static final VisibilityChecker INSTANCE = new VisibilityChecker();

    public VisibilityChecker() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return Boolean.valueOf(invoke(((Number) obj).intValue(), (View) obj2));
    }

    public final boolean invoke(int position, View view) {
        // A null view is rejected before the visibility check.
        Intrinsics.checkParameterIsNotNull(view, "view");
        return ImpressionUtils.isViewVisible(view, 0.5f, false, 2, (Object) null);
    }
}
