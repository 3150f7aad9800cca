/*
 * Posts a DISLIKE_NOTE event with the note id each time it runs; NoteActions.dislikeNote runs it
 * through doFinally once each request ends.
 */
package app.social.action;

import io.reactivex.functions.Action;

public final class DislikeNoteAction implements Action {
    public final String noteId;

    public DislikeNoteAction(String str) {
        this.noteId = str;
    }

    @Override
    public final void run() {
        CommonModelActionBus.INSTANCE.getEvents().onNext(new CommonModelActionEvent("DISLIKE_NOTE", this.noteId));
    }
}
