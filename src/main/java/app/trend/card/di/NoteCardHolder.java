package app.trend.card.di;

import com.lorvodex.matrix.v2.trend.itembinder.usercard.usernotecard.UserNoteCardView;

import app.framework.BasePresenter2;
import p.z.c.Intrinsics;

/**
 * Holds the card view only and adds no behaviour.
 */
public final class NoteCardHolder extends BasePresenter2<UserNoteCardView> {
    public NoteCardHolder(UserNoteCardView viewNote) {
        super(viewNote);
        Intrinsics.checkParameterIsNotNull(viewNote, "viewNote");
    }
}
