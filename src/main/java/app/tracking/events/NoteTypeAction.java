/*
 * Request-section configurator for trackNoteTagCancel. It captures noteId and the note type as a
 * raw string, and writes both onto a FloatPairBuilder when run.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.FloatPairBuilder;

public final class NoteTypeAction extends Lambda implements Function1 {
    public final String noteId;
    public final String noteType;

    public NoteTypeAction(String str, String str2) {
        super(1);
        this.noteId = str;
        this.noteType = str2;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.noteId);
        // The raw string is never stored on the builder. NoteTypeHelper.toNoteType converts it at
        // invoke time, so each run converts it again.
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.noteType));
    }
}
