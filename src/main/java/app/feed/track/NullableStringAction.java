/*
 * Sets a tracking event's name from a captured string and replaces a null string with an empty
 * one. It behaves the same as EmptyStringFallbackAction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NullableStringAction extends Lambda implements Function1 {
    public final String value;

    public NullableStringAction(String value) {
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
        String text = this.value;
        // For example, null becomes "", while "" and any other value pass through unchanged.
        if (text == null) {
            text = "";
        }
        trackEventBuilder.setName(text);
    }
}
