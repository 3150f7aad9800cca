/*
 * App block that turns a zero-based feed position into the one-based index sent with impression
 * events; trackNoteDetail creates one per card.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NoteImpressionIndexIncrement extends Lambda<Unit> implements Function1<TrackEventBuilder, Unit> {
    public final int position;

    public NoteImpressionIndexIncrement(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Unit invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // For example, position 0 is sent as 1, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        builder.setIndex(position + 1);
        return Unit.INSTANCE;
    }
}
