/*
 * App block that writes the position as the index without adjusting it; trackNoteAuthorUnfollow
 * uses it.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NoteIndexExact extends Lambda<Unit> implements Function1<TrackEventBuilder, Unit> {
    public final int position;

    public NoteIndexExact(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Unit invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // There is no + 1 here, unlike NoteIndexIncrement, so position 2 is sent as 2.
        builder.setIndex(position);
        return Unit.INSTANCE;
    }
}
