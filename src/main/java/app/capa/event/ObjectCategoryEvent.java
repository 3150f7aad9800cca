/*
 * Fills a FloatPairBuilder with the stored note type plus the session id and edit source kept in
 * TagTracker.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class ObjectCategoryEvent extends Lambda implements Function1 {
    public final NoteType noteType;

    public ObjectCategoryEvent(NoteType noteType) {
        super(1);
        this.noteType = noteType;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((FloatPairBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setNoteType(this.noteType);
        // Both TagTracker fields are static and read on each call, so the values current when
        // invoke runs are the ones recorded.
        builder.setSessionId(TagTracker.sessionId);
        builder.setEditSource(TagTracker.editSource);
    }
}
