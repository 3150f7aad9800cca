/*
 * Copies a note item's id, converted type and author id onto a FloatPairBuilder, reading type and
 * user through a MultiItemBean view of the bean; the untyped invoke casts and delegates.
 */
package app.feed.track;

import com.lorvodex.entities.MultiItemBean;
import com.lorvodex.entities.NoteItemBean;

import app.feed.note.util.NoteTypeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;

public final class NoteItemTracker extends Lambda implements Function1 {
    public final NoteItemBean bean;

    public NoteItemTracker(NoteItemBean noteItemBean) {
        super(1);
        this.bean = noteItemBean;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        // Fields are read from the bean on each call.
        floatPairBuilder.setNoteId(this.bean.getId());
        // The cast to MultiItemBean throws ClassCastException if the bean is not one.
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(((MultiItemBean) this.bean).getType()));
        // A null user makes this line throw NullPointerException.
        floatPairBuilder.setUserId(((MultiItemBean) this.bean).getUser().getId());
    }
}
