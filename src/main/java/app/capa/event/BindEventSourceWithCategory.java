/*
 * Fills a float-pair builder with the note type given at construction plus the session id and edit
 * source read from TagTracker's static fields.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class BindEventSourceWithCategory extends Lambda implements Function1 {

    public final NoteType noteType;

    public BindEventSourceWithCategory(NoteType noteType) {
        super(1);
        this.noteType = noteType;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((FloatPairBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        receiver$0.setNoteType(this.noteType);
        // Both static fields are read when invoke runs, not when the object is built, so later
        // changes to them are picked up.
        receiver$0.setSessionId(TagTracker.sessionId);
        receiver$0.setEditSource(TagTracker.editSource);
    }
}
