/*
 * Function object that fills a TrackEventBuilder with text, a one-based index and a relative
 * position adjusted by NoteTracker's source index.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class StringIntIndex extends Lambda implements Function1 {
    /**
     * Written as the event text, not as a label or name.
     */
    public final String $action;
    public final int $index;
    public final int $position;

    public StringIntIndex(String str, int i, int i2) {
        super(1);
        this.$action = str;
        this.$index = i;
        this.$position = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setText(this.$action);
        receiver.setIndex(this.$index + 1);
        // Example: index 2, position 7 and source index 3 give index 3 and relative position 7 + 1
        // - 3 = 5.
        receiver.setRelativePosition(this.$position + 1 - NoteTracker.INSTANCE.getSourceIndex());
    }
}
