/*
 * Sets only the note type on a FloatPairBuilder, using the value captured at construction.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class ItemClickNoteTypeSetter extends Lambda implements Function1 {
    public final NoteType noteType;

    public ItemClickNoteTypeSetter(NoteType noteType) {
        super(1);
        this.noteType = noteType;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((FloatPairBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // The stored note type is passed as given, null included. No other builder field is
        // touched, so earlier values stay.
        builder.setNoteType(this.noteType);
    }
}
