package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Forwards a captured note type and text to a FloatPairBuilder.
 */
public final class ObjectStringEvent extends Lambda implements Function1 {
    public final NoteType noteType;
    public final String text;

    public ObjectStringEvent(NoteType noteType, String text) {
        super(1);
        this.noteType = noteType;
        this.text = text;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((FloatPairBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // Both values go in unchecked for null: note type first, then text.
        builder.setNoteType(this.noteType);
        builder.setSessionId(this.text);
    }
}
