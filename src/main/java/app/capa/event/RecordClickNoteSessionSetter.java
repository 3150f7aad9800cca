/*
 * Fills a float-pair builder with a captured note type and uses the captured key as the session
 * id.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class RecordClickNoteSessionSetter extends Lambda implements Function1 {

    public final NoteType noteType;
    public final String key;

    public RecordClickNoteSessionSetter(NoteType noteType, String key) {
        super(1);
        this.noteType = noteType;
        this.key = key;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((FloatPairBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        // Note type is written before the session id; the builder receives both on each invoke,
        // with no check that either field is set.
        receiver$0.setNoteType(this.noteType);
        receiver$0.setSessionId(this.key);
    }
}
