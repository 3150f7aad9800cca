package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Forwards only the note type to a FloatPairBuilder.
 */
public final class ObjectOnlyEvent extends Lambda implements Function1 {
    public final NoteType noteType;

    public ObjectOnlyEvent(NoteType noteType) {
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
        // No null check here, so a null noteType is passed on as is.
        builder.setNoteType(this.noteType);
    }
}
