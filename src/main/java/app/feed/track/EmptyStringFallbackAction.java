/*
 * Sets a tracking event's name from a captured string. It substitutes an empty string when that
 * string is null, so this call never passes a null name.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class EmptyStringFallbackAction extends Lambda implements Function1 {
    public final String value;

    public EmptyStringFallbackAction(String value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackEventBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // For example, a null value gives the name "", and the value "abc" gives "abc" unchanged.
        String text = this.value;
        if (text == null) {
            text = "";
        }
        trackEventBuilder.setName(text);
    }
}
