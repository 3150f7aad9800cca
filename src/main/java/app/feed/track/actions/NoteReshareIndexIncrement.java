/*
 * A one-argument function object that writes a list position, fixed when it is built, into a track
 * event builder's index.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Behaves like NoteIndexIncrement: it reports position plus one, so position 2 is sent as
 * index 3.
 */
public final class NoteReshareIndexIncrement extends Lambda<Unit> implements Function1<TrackEventBuilder, Unit> {
    public final int position;

    public NoteReshareIndexIncrement(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Unit invoke(TrackEventBuilder builder) {
        // A null builder throws here, before the index is set.
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Plain int addition, so a position of Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        builder.setIndex(position + 1);
        return Unit.INSTANCE;
    }
}
