/*
 * Writes an offset position and a label into a TrackEventBuilder: the position is the captured
 * index plus one minus NoteTracker's source index at call time, and the label goes into the
 * content field.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexedLabelSetter extends Lambda implements Function1 {
    public final int index;
    public final String label;

    public IndexedLabelSetter(int index, String label) {
        super(1);
        this.index = index;
        this.label = label;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // For example, index 7 with source index 3 gives position 5.
        builder.setPosition(index + 1 - NoteTracker.INSTANCE.getSourceIndex());
        builder.setContent(label);
    }
}
