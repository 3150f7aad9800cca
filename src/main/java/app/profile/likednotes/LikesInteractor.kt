/*
 * Keeps the paged list of a user's liked notes and turns each page load or like toggle into a new
 * list plus a DiffUtil result. loadPage and updateLikeState each build a fresh list and diff it
 * against likesList. They store the new list back in doOnNext when the Observable emits, while
 * cursor tracks where the next page starts.
 */
package app.profile.likednotes

import androidx.recyclerview.widget.DiffUtil
import app.matrix.api.ApiHelper
import matrix.userfilter.model.EmptyNoteItem as NoDataCard
import app.social.action.NoteActions
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.matrix.v2.utils.DoubleRowFeedDiffCalculator
import io.reactivex.Observable
import java.util.Collections

class LikesInteractor {

    companion object LikesDefaults {
        /**
         * Page size sent with every request.
         */
        private const val DefPagerSize = 10
    }

    /**
     * Must be set before loadPage, or reading it throws.
     */
    lateinit var userId: String
    private var cursor: String = ""
    private var likesList: List<Any> = Collections.synchronizedList(ArrayList())

    fun loadPage(refresh: Boolean): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // Reset before loadLikedNotes reads cursor, so a refresh asks for the first page again.
        if (refresh) cursor = ""
        return loadLikedNotes()
            .map { list ->
                val newList = if (refresh) ArrayList<Any>() else ArrayList(likesList)
                if (list.isNotEmpty()) {
                    newList.addAll(list)
                    // The next page starts after the last loaded item; an empty non-refresh page
                    // leaves both cursor and list unchanged, so ten items stay ten.
                    cursor = list.last().cursorScore
                } else if (refresh) {
                    // 刷新时无数据，显示空页面
                    newList.add(NoDataCard())
                }
                calculateDiff(newList, likesList)
            }
            .doOnNext { likesList = it.first }
    }

    fun loadLikedNotes() = ApiHelper.getUserLikedServers().loadUserLikedNotes(userId, cursor, DefPagerSize)

    fun likeNote(position: Int, item: NoteItemBean) = updateLikeState(position, item.id, true, likesList)

    fun unlikeNote(position: Int, item: NoteItemBean) = updateLikeState(position, item.id, false, likesList)

    private fun updateLikeState(position: Int, id: String, isLiked: Boolean, list: List<Any>) = (if (isLiked) NoteActions().likeNote(id) else NoteActions().dislikeNote(id))
        .map {
            val current = likesList
            // A non-note row, such as the empty card, gives null and the list goes out unchanged;
            // a position past the end throws inside map and reaches the subscriber as an error.
            val item = current[position] as? NoteItemBean
            // Cloned so the old list still holds the previous state and the diff can see the
            // change; a like count of 5 becomes 6 on like and 4 on unlike.
            val newItem = item?.let { it.clone() as NoteItemBean }
            val newList = ArrayList(current)
            newItem?.let {
                it.inlikes = isLiked
                it.likes += if (isLiked) 1 else -1
                newList[position] = it
            }
            calculateDiff(newList, current)
        }
        .doOnNext {
            likesList = it.first
        }

    private fun calculateDiff(newList: List<Any>, oldList: List<Any>, detectMoves: Boolean = false): Pair<List<Any>, DiffUtil.DiffResult> {
        val diffResult = DiffUtil.calculateDiff(DoubleRowFeedDiffCalculator(oldList, newList), detectMoves)
        return Pair(newList, diffResult)
    }
}
