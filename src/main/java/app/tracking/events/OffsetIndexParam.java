/*
 * Applied to a TrackEventBuilder, writes the captured string as the value and a relative position
 * computed from the captured index and NoteTracker's shared source index. The constructor takes
 * the string first and the index second.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackEventBuilder;

public final class OffsetIndexParam extends Lambda implements Function1 {
    public final int $index;
    public final String $value;

    public OffsetIndexParam(String str, int i2) {
        super(1);
        this.$value = str;
        this.$index = i2;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setValue(this.$value);
        // For example, index 5 with a source index of 5 gives (5 + 1) - 5 = 1.
        builder.setRelativePosition((this.$index + 1) - NoteTracker.INSTANCE.getSourceIndex());
    }
}
