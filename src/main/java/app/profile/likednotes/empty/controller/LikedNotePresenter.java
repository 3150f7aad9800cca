/*
 * Exposes the binder's card-click and like-click streams to LikedNoteController, which subscribes
 * to both in onAttach.
 */
package app.profile.likednotes.empty.controller;

import explore.note.cards.CardComponent;
import explore.note.cards.ExploreLikeNoteDelegate;
import feed.notecard.NoteCardBinder;
import feed.notecard.base.BinderOnlyComponent;

import io.reactivex.Observable;

public final class LikedNotePresenter extends BinderOnlyComponent<NoteCardBinder> {
    public LikedNotePresenter(NoteCardBinder binder) {
        super(binder);
    }

    public final Observable<CardComponent.CardClickEvent> noteClickStream() {
        return this.getBinder().getCardClicks();
    }

    public final Observable<ExploreLikeNoteDelegate.LikeClickInfo> likeClickStream() {
        return this.getBinder().getLikeClicks();
    }
}
