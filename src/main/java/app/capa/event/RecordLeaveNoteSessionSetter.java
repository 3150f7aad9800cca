/*
 * Copies the note type and key given at construction into a float-pair builder, and the key
 * becomes its session id.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class RecordLeaveNoteSessionSetter extends Lambda implements Function1 {

    public final NoteType noteType;
    public final String key;

    public RecordLeaveNoteSessionSetter(NoteType noteType, String key) {
        super(1);
        this.noteType = noteType;
        this.key = key;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((FloatPairBuilder) receiver);
        return Unit.INSTANCE;
    }

    /**
     * Unlike BindEventSourceWithCategory, no TagTracker state is read, so the result depends only
     * on the two constructor arguments.
     */
    public final void invoke(FloatPairBuilder receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        receiver$0.setNoteType(this.noteType);
        receiver$0.setSessionId(this.key);
    }
}
