package app.input;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes the note type into the event's request section. TagTracker passes this builder to
 * configureRequest.
 */
public final class NoteTypeSetter extends Lambda implements Function1 {
    public final NoteType $noteType;

    public NoteTypeSetter(NoteType noteType) {
        super(1);
        this.$noteType = noteType;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder receiver) {
        Intrinsics.b(receiver, "$receiver");
        receiver.setNoteType(this.$noteType);
    }
}
