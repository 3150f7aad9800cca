/*
 * Writes a captured NoteType and a captured string, the latter as session id, onto a
 * FloatPairBuilder. No edit source is set, and TagTracker is not read.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class SearchExposeNoteSessionSetter extends Lambda implements Function1 {
    public final NoteType noteType;
    public final String text;

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public SearchExposeNoteSessionSetter(NoteType noteType, String str) {
        super(1);
        this.noteType = noteType;
        this.text = str;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        // The note type is written first, then the session id. Both come from the constructor, so
        // repeated calls write identical values.
        floatPairBuilder.setNoteType(this.noteType);
        floatPairBuilder.setSessionId(this.text);
    }
}
