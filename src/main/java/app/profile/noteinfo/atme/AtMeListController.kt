/*
 * Loads a user's "at me" notes 50 per request and builds the mixed item list a RecyclerView shows,
 * returning each new list together with a DiffUtil result computed against the previous list. On a
 * refresh, refreshAtMeList rebuilds the list and adds optional header, manage and empty rows;
 * otherwise it appends the next page to the last list. likeNote and unlikeNote send the like
 * action, then replace the note at a position with an updated clone. Both paths store the emitted
 * list in atMeList in doOnNext, so each call diffs against the last list that was emitted. userId
 * must be set before any call.
 */
package app.profile.noteinfo.atme

import androidx.recyclerview.widget.DiffUtil
import app.account.AccountManager
import app.base.header.RefreshHeaderModel
import app.social.action.NoteActions
import app.core.theme.ThemeUtils
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.matrix.v2.utils.DoubleRowFeedDiffCalculator
import matrix.api.MatrixServices
import matrix.atme.adapter.AtMeEmptyBean
import matrix.atme.bean.AtManageBean
import lib.base.matrix.data.bean.AtMeBean as AtBeans
import io.reactivex.Observable
import java.util.Collections

class AtMeListController {

    /**
     * Next page to request. It is reset to 1 on a refresh and advances only when a response
     * contains notes, so an empty page is requested again next time.
     */
    private var page = 1
    lateinit var userId: String

    /**
     * Holds the last emitted list. doOnNext replaces it with the plain ArrayLists built in the map
     * blocks, so the synchronized wrapper applies only to the initial value.
     */
    private var atMeList: List<Any> = Collections.synchronizedList(ArrayList<Any>())

    fun getAtMeObservable(): Observable<AtBeans> {
        return MatrixServices.getAtServers().loadAtMe(userId, page, 50)
    }

    fun refreshAtMeList(isRefresh: Boolean, showEmpty: Boolean): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        if (isRefresh) {
            // The reset happens when the call is made, not when the request is subscribed.
            page = 1
        }
        return getAtMeObservable().map {
            // Works on a copy so that atMeList is still the old list when the diff is computed.
            val list = ArrayList<Any>(atMeList)
            if (isRefresh) {
                list.clear()

                if (showEmpty) {
                    val headModel = RefreshHeaderModel().apply {
                        setDefaultModel(ThemeUtils.getDefaultModel())
                        isRefreshNow = isRefresh
                    }
                    list.add(headModel)
                }

                // This reduces to: current user, or notes present, or showEmpty. For another user
                // with no notes and showEmpty false, no AtManageBean is added.
                if (AccountManager.isCurrentUser(userId)
                        || !AccountManager.isCurrentUser(userId) && it.notes.isNotEmpty()
                        || !AccountManager.isCurrentUser(userId) && it.notes.isEmpty() && showEmpty) {
                    // 空数据也显示我的跳转
                    list.add(AtManageBean(userId))
                }

                if (it.notes.isNullOrEmpty()) {
                    val emptyBean = AtMeEmptyBean(showEmpty, userId, ThemeUtils.getDefaultModel())
                    list.add(emptyBean)
                }

            }
            // Runs for refreshes and for later pages alike.
            if (it.notes.isNotEmpty()) {
                list.addAll(it.notes)
                page += 1
            }
            return@map calculateDiff(list, atMeList)
        }.doOnNext {
            atMeList = it.first
        }
    }

    fun calculateDiff(newList: List<Any>, oldList: List<Any>, detectMoves: Boolean = false) =
            Pair(newList, DiffUtil.calculateDiff(DoubleRowFeedDiffCalculator(oldList, newList), detectMoves))

    /**
     * The list and position are read from atMeList when this is called, not when the like request
     * completes.
     */
    fun likeNote(position: Int, bean: NoteItemBean): Observable<Pair<List<Any>, DiffUtil.DiffResult>> =
            updateLikeStatus(position, bean.id, isLikeNote = true, currentList = atMeList)

    fun unlikeNote(position: Int, bean: NoteItemBean): Observable<Pair<List<Any>, DiffUtil.DiffResult>> =
            updateLikeStatus(position, bean.id, isLikeNote = false, currentList = atMeList)

    fun updateLikeStatus(position: Int, noteId: String, isLikeNote: Boolean, currentList: List<Any>): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        val updateObserver = if (isLikeNote) {
            NoteActions().likeNote(noteId)
        } else {
            NoteActions().dislikeNote(noteId)
        }
        return updateObserver.map {
            // A clone is changed rather than the stored bean, so the old list keeps the old state
            // for the diff. If the item at position is not a NoteItemBean, the copy stays
            // unchanged and the diff is empty. For example, likes 10 becomes 11 on a like and 9 on
            // an unlike.
            val clone = (currentList[position] as? NoteItemBean)?.let { bean -> bean.clone() as NoteItemBean }
            val newList = ArrayList<Any>(currentList)
            clone?.let {
                it.inlikes = isLikeNote
                it.likes = it.likes + if (isLikeNote) 1 else -1
                newList[position] = clone
            }
            return@map calculateDiff(newList, currentList)
        }.doOnNext {
            atMeList = it.first
        }
    }
}
