/*
 * Sets a FloatPairBuilder's note type only when one was supplied.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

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
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // A null note type skips the setter entirely, so the builder keeps whatever note type it
        // already carries. A non-null value overwrites it.
        if (this.noteType != null) {
            builder.setNoteType(this.noteType);
        }
    }
}
