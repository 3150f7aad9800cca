/*
 * Copies a note's id, its converted type and its author's user id into a FloatPairBuilder.
 * buildNoteRequest passes it to configureRequest for every note request.
 */
package app.tracking.page;

import com.lorvodex.entities.NoteItemBean;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.FloatPairBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteInfoSetter extends Lambda implements Function1 {

    public final NoteItemBean note;

    public NoteInfoSetter(NoteItemBean noteItem) {
        super(1);
        this.note = noteItem;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        // The bean is read only when invoke runs, so any changes made to it after construction
        // show up in the event.
        floatPairBuilder.setNoteId(this.note.getId());
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.note.getType()));
        // getUser() must return non-null here, or this line throws NullPointerException.
        floatPairBuilder.setUserId(this.note.getUser().getId());
    }
}
