package app.trend.usercard.note;

import com.lorvodex.matrix.v2.trend.itembinder.usercard.usernotecard.UserNoteCardView;

import app.framework.BasePresenter2;
import p.z.c.n;

/**
 * Adds nothing beyond the base presenter and only holds the card view.
 */
public final class NoteCardPresenter extends BasePresenter2<UserNoteCardView> {

    public NoteCardPresenter(UserNoteCardView viewNote) {
        super(viewNote);
        n.b(viewNote, "viewNote");
    }
}
