package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Note type comes from the caller. The label and edit source come from TagTracker instead.
 */
public final class OperationEventWithDefaults extends Lambda implements Function1 {
    public final NoteType noteType;

    public OperationEventWithDefaults(NoteType noteType) {
        super(1);
        this.noteType = noteType;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.b(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteType(this.noteType);
        // The label is the current TagTracker session id, not a caller value. It and the edit
        // source are read on each invoke.
        floatPairBuilder.setLabel(TagTracker.getSessionId(TagTracker.INSTANCE));
        floatPairBuilder.setEditSource(TagTracker.getEditSource(TagTracker.INSTANCE));
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }
}
