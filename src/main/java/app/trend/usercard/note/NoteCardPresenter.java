/*
 * Presenter that wraps the card's UserNoteCardView. It adds no behaviour beyond rejecting a null
 * view after the base constructor has run.
 */
package app.trend.usercard.note;

import com.lorvodex.matrix.v2.trend.itembinder.usercard.usernotecard.UserNoteCardView;

import app.framework.BasePresenter2;
import kotlin.jvm.internal.Intrinsics;

public final class NoteCardPresenter extends BasePresenter2<UserNoteCardView> {

    public NoteCardPresenter(UserNoteCardView viewNote) {
        super(viewNote);
        Intrinsics.checkParameterIsNotNull(viewNote, "viewNote");
    }
}
