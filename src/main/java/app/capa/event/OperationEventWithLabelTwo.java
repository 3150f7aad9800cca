package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Sets note type and label together. Both are passed through exactly as given, with no null check
 * here.
 */
public final class OperationEventWithLabelTwo extends Lambda implements Function1 {
    public final NoteType noteType;
    public final String label;

    public OperationEventWithLabelTwo(NoteType noteType, String str) {
        super(1);
        this.noteType = noteType;
        this.label = str;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.b(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteType(this.noteType);
        floatPairBuilder.setLabel(this.label);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point. A non-FloatPairBuilder argument throws ClassCastException, and the
        // result is always Unit.INSTANCE.
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }
}
