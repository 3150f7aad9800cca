/*
 * Applied to a TrackEventBuilder, writes a position and a label from the captured index and
 * string. The position depends on NoteTracker's shared source index, which is read each time the
 * function runs.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackEventBuilder;

public final class IndexedStringTrack extends Lambda implements Function1 {
    public final int $index;
    public final String $value;

    public IndexedStringTrack(int i2, String str) {
        super(1);
        this.$index = i2;
        this.$value = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // With index 3 and a source index of 1, the position is (3 + 1) - 1 = 3.
        builder.setPosition((this.$index + 1) - NoteTracker.INSTANCE.getSourceIndex());
        builder.setLabel(this.$value);
    }
}
