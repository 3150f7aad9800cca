/*
 * Exposes the binder's card-click and like-click streams to the controller, which subscribes to
 * both in onAttach; the presenter adds no logic of its own. The module creates it, and the
 * component's cached provider keeps one per component.
 */
package atme.notecard.injection;

import explore.note.cards.CardComponent;
import explore.note.cards.ExploreLikeNoteDelegate;

import feed.notecard.NoteCardBinder;
import feed.notecard.base.BinderOnlyComponent;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class NoteCardPresenter extends BinderOnlyComponent<NoteCardBinder> {
    public NoteCardPresenter(NoteCardBinder noteCardBinder) {
        super(noteCardBinder);
        Intrinsics.checkParameterIsNotNull(noteCardBinder, "binder");
    }

    public final Observable<CardComponent.CardClickEvent> getNoteClickStream() {
        return ((NoteCardBinder) getBinder()).getCardClicks();
    }

    public final Observable<ExploreLikeNoteDelegate.LikeClickInfo> getLikeClickStream() {
        return ((NoteCardBinder) getBinder()).getLikeClicks();
    }
}
