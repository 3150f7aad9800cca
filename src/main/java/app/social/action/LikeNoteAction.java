/*
 * Posts a LIKE_NOTE event with the note id each time it runs; NoteActions.likeNote runs it through
 * doFinally once each request ends.
 */
package app.social.action;

import io.reactivex.functions.Action;

public final class LikeNoteAction implements Action {
    public final String noteId;

    public LikeNoteAction(String str) {
        this.noteId = str;
    }

    @Override
    public final void run() {
        CommonModelActionBus.INSTANCE.getEvents().onNext(new CommonModelActionEvent("LIKE_NOTE", this.noteId));
    }
}
