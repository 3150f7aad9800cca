/*
 * Function object that sets a TrackEventBuilder's index, offset by NoteTracker's source index, and
 * its name to a captured label.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class PageIndexAndLabel extends Lambda implements Function1 {
    public final int $index;
    public final String $label;

    public PageIndexAndLabel(int i, String str) {
        super(1);
        this.$index = i;
        this.$label = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Example: index 6 with a source index of 1 writes 6 + 1 - 1 = 6; the label goes to
        // setName, not setLabel as in IndexedLabel.
        receiver.setIndex(this.$index + 1 - NoteTracker.INSTANCE.getSourceIndex());
        receiver.setName(this.$label);
    }
}
