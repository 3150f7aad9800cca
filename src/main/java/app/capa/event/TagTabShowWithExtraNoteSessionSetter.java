/*
 * Writes a captured NoteType, plus TagTracker's session id and edit source, onto a
 * FloatPairBuilder.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class TagTabShowWithExtraNoteSessionSetter extends Lambda implements Function1 {
    public final NoteType noteType;

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public TagTabShowWithExtraNoteSessionSetter(NoteType noteType) {
        super(1);
        this.noteType = noteType;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteType(this.noteType);
        // sessionId and editSource are static TagTracker fields read on each invoke, so the values
        // written are those current at call time.
        floatPairBuilder.setSessionId(TagTracker.sessionId);
        floatPairBuilder.setEditSource(TagTracker.editSource);
    }
}
