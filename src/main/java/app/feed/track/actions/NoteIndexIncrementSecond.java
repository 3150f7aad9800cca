package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import platform.tracker.model.proto.IndexModelBuilder;

/**
 * Behaves like NoteIndexIncrementFirst: it reports position plus one, so position 2 is sent as
 * index 3.
 */
public final class NoteIndexIncrementSecond extends Lambda<Unit> implements Function1<IndexModelBuilder, Unit> {
    public final int position;

    public NoteIndexIncrementSecond(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Unit invoke(IndexModelBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setIndex(position + 1);
        return Unit.INSTANCE;
    }
}
