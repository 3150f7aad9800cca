/*
 * Function value that writes a captured string into a TrackEventBuilder's text field.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class SetEventOpName extends Lambda implements Function1 {
    public final String $opName;

    /**
     * Captures the text once, so each invoke writes the same value.
     */
    public SetEventOpName(String str) {
        super(1);
        this.$opName = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // The string goes to setText, not setName, and nulls are passed through unchecked.
        trackEventBuilder.setText(this.$opName);
    }
}
