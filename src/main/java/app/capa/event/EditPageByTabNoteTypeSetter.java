/*
 * Copies a note type captured at construction into a FloatPairBuilder and sets nothing else. The
 * field never changes, so one instance can be reused for many events with the same note type.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class EditPageByTabNoteTypeSetter extends Lambda implements Function1 {
    public final NoteType noteType;

    public EditPageByTabNoteTypeSetter(NoteType noteType) {
        super(1);
        this.noteType = noteType;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        // Only the receiver is null-checked; the captured note type is passed on as is.
        floatPairBuilder.setNoteType(this.noteType);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }
}
