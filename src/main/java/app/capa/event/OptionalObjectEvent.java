package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Forwards the note type only when one was given.
 */
public final class OptionalObjectEvent extends Lambda implements Function1 {
    public final NoteType noteType;

    public OptionalObjectEvent(NoteType noteType) {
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
        // A null noteType adds nothing to the builder, so the call leaves it unchanged.
        if (this.noteType != null) {
            builder.setNoteType(this.noteType);
        }
    }
}
