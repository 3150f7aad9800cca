/*
 * Applied to a TrackEventBuilder, writes the captured string, an absolute one-based position and a
 * relative position. The two positions come from separate captured ints, so they need not agree.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackEventBuilder;

public final class PositionedStringParam extends Lambda implements Function1 {
    public final int $index;
    public final int $offset;
    public final String $value;

    public PositionedStringParam(String str, int i2, int i3) {
        super(1);
        this.$value = str;
        this.$index = i2;
        this.$offset = i3;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setValue(this.$value);
        // Index 0 yields position 1; no source index is subtracted here.
        builder.setPosition(this.$index + 1);
        // This uses the offset, not the index: offset 6 with a source index of 2 gives (6 + 1) - 2
        // = 5.
        builder.setRelativePosition((this.$offset + 1) - NoteTracker.INSTANCE.getSourceIndex());
    }
}
