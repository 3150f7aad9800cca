package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Adds the tracker's session id and edit source after the note type.
 */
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
        Intrinsics.b(builder, "$receiver");
        builder.setNoteType(this.noteType);
        // Both tracker values are fetched on each invoke, so a reused instance reports current
        // values.
        builder.setSessionId(TagTracker.getSessionId(TagTracker.INSTANCE));
        builder.setEditSource(TagTracker.getEditSource(TagTracker.INSTANCE));
    }
}
