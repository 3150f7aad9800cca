package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Sets only the note type. The label and the other fields of the builder are not touched here.
 */
public final class OperationEventSimpleTwo extends Lambda implements Function1 {
    public final NoteType noteType;

    public OperationEventSimpleTwo(NoteType noteType) {
        super(1);
        this.noteType = noteType;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.b(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteType(this.noteType);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point. A non-FloatPairBuilder argument throws ClassCastException, and the
        // result is always Unit.INSTANCE.
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }
}
