package app.profile.board.contract

import androidx.recyclerview.widget.DiffUtil
import com.lorvodex.entities.NoteItemBean
import io.reactivex.Observable

/**
 * What the collect tab's list model offers its rows: a like or unlike of the note at a position,
 * answered with the new list and its diff against the one shown.
 */
interface CollectContract {
    fun likeNote(it: NoteItemBean, position: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>>

    fun dislikeNote(it: NoteItemBean, position: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>>
}
