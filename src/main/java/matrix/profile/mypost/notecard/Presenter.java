/*
 * Presenter for the note-card binder; it passes on the binder's note-click and like-click streams,
 * which Controller subscribes to in onAttach.
 */
package matrix.profile.mypost.notecard;

import explore.note.cards.CardComponent;
import explore.note.cards.ExploreLikeNoteDelegate;
import feed.notecard.base.BinderOnlyComponent;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class Presenter extends BinderOnlyComponent<NoteCardBinder> {
    public Presenter(NoteCardBinder binder) {
        super(binder);
        Intrinsics.checkParameterIsNotNull(binder, "binder");
    }

    public final Observable<CardComponent.CardClickEvent> getNoteClickObservable() {
        return getBinder().noteClickObservable();
    }

    public final Observable<ExploreLikeNoteDelegate.LikeClickInfo> getLikeClickObservable() {
        return getBinder().likeClickObservable();
    }
}
