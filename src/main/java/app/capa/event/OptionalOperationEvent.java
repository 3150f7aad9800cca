package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Unlike the other note-type setters, this one accepts a null note type.
 */
public final class OptionalOperationEvent extends Lambda implements Function1 {
    public final NoteType noteType;
    public final String label;

    public OptionalOperationEvent(NoteType noteType, String str) {
        super(1);
        this.noteType = noteType;
        this.label = str;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.b(floatPairBuilder, "$receiver");
        NoteType noteType = this.noteType;
        // A null note type skips the setter, so the builder keeps its earlier note type.
        if (noteType != null) {
            floatPairBuilder.setNoteType(noteType);
        }
        // The label is always written, even when it is null.
        floatPairBuilder.setLabel(this.label);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }
}
