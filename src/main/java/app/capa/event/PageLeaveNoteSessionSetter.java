/*
 * Writes the captured note type and key into a float-pair builder, with the key serving as the
 * session id.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class PageLeaveNoteSessionSetter extends Lambda implements Function1 {

    /**
     * Both fields are final and set once in the constructor, so each instance always writes the
     * same pair.
     */
    public final NoteType noteType;
    public final String key;

    public PageLeaveNoteSessionSetter(NoteType noteType, String key) {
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
        receiver$0.setNoteType(this.noteType);
        receiver$0.setSessionId(this.key);
    }
}
