package app.profile.board.state

import app.social.action.NoteActions
import com.lorvodex.entities.NoteItemBean
import io.reactivex.Observable

/**
 * The like state of the collect tab's notes: a like or unlike goes to the server, and the answer is
 * a copy of the note with its like flag and count changed (the shown note stays as it is, for the
 * list's diff).
 */
class CollectBoardState {

    fun likeNote(note: NoteItemBean): Observable<NoteItemBean> =
        NoteActions().likeNote(note.id).map { withLike(note, true) }

    fun disLikeNote(note: NoteItemBean): Observable<NoteItemBean> =
        NoteActions().dislikeNote(note.id).map { withLike(note, false) }

    private fun withLike(note: NoteItemBean, liked: Boolean): NoteItemBean {
        val copy = note.clone() as NoteItemBean
        if (copy.inlikes != liked) {
            copy.inlikes = liked
            copy.likes += if (liked) 1 else -1
        }
        return copy
    }
}
