/*
 * App block used by many NoteTracker methods that writes position plus one as the event index;
 * each instance holds one fixed position.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NoteIndexIncrement extends Lambda<Unit> implements Function1<TrackEventBuilder, Unit> {
    public final int position;

    public NoteIndexIncrement(int position) {
        super(1);
        this.position = position;
    }

    // Reports the zero-based position as a one-based index.
    @Override
    public Unit invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Negative positions are not rejected, so -1 is sent as 0, and Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        builder.setIndex(position + 1);
        return Unit.INSTANCE;
    }
}
