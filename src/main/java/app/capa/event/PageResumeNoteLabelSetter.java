/*
 * Sets note type and label on a FloatPairBuilder from two values captured at construction. Both
 * are final, so the same pair is sent on every call of the same instance.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class PageResumeNoteLabelSetter extends Lambda implements Function1 {
    public final NoteType noteType;
    public final String label;

    public PageResumeNoteLabelSetter(NoteType noteType, String str) {
        super(1);
        this.noteType = noteType;
        this.label = str;
    }

    /**
     * Neither captured value is null-checked; only the receiver is checked, and a null receiver
     * throws before any field is set.
     */
    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteType(this.noteType);
        floatPairBuilder.setLabel(this.label);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }
}
