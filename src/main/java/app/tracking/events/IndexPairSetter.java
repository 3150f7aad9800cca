/*
 * Turns two captured indices into a TrackEventBuilder's position and relative position, adding one
 * to each; only the relative one is also reduced by NoteTracker's source index, read on every
 * invoke.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexPairSetter extends Lambda implements Function1 {
    public final int first;
    public final int second;

    public IndexPairSetter(int first, int second) {
        super(1);
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // A first of 3 becomes position 4 whatever the source index is.
        builder.setPosition(first + 1);
        builder.setRelativePosition(second + 1 - NoteTracker.INSTANCE.getSourceIndex());
    }
}
