package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import platform.tracker.model.proto.IndexModelBuilder;

/**
 * Sends the position unchanged, unlike the incrementing setters: position 2 is sent as index 2,
 * not 3.
 */
public final class NoteIndexExact extends Lambda<Unit> implements Function1<IndexModelBuilder, Unit> {
    public final int position;

    public NoteIndexExact(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Unit invoke(IndexModelBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setIndex(position);
        return Unit.INSTANCE;
    }
}
