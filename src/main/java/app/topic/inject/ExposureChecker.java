/*
 * A singleton two-argument function that ImpressionHelper uses as its exposure check. It ignores
 * the position and returns whether ImpressionUtils.isViewVisible accepts the view with a fixed 0.5
 * argument.
 */
package app.topic.inject;

import android.view.View;

import app.impression.ImpressionUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ExposureChecker extends Lambda implements Function2 {
    public static final ExposureChecker INSTANCE = new ExposureChecker();

    public ExposureChecker() {
        super(2);
    }

    @Override
    public Object invoke(Object position, Object view) {
        // This entry point unboxes the position and casts the view, so any argument of another
        // type throws ClassCastException.
        return invoke(((Number) position).intValue(), (View) view);
    }

    public final boolean invoke(int position, View view) {
        return ImpressionUtils.isViewVisible$default(view, 0.5F, false, 2, null);
    }
}
