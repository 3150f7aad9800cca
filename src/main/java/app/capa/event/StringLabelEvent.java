/*
 * Sets a TrackEventBuilder's text to the string captured at construction.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class StringLabelEvent extends Lambda implements Function1 {
    public final String text;

    public StringLabelEvent(String text) {
        super(1);
        this.text = text;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((TrackEventBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Only the text is changed, so the index and other fields keep their earlier values, and a
        // null text is passed through unchecked.
        builder.setText(this.text);
    }
}
