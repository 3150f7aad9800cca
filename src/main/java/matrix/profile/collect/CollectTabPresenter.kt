/*
 * Loads a user's collections for one profile tab at a time and turns each result into a full list
 * plus a RecyclerView DiffUtil result. forceLoad and loadIfIdle reset paging on refresh, loadByTag
 * picks the data source for the tab, and buildDataList adds header and empty-state items and
 * advances the paging state. The like, dislike, follow and unfollow calls copy the current list,
 * swap one item and diff the copy. Every public observable stores its emitted list in dataList, so
 * each later build or swap starts from the last emitted list. The lateinit fields must be assigned
 * before any call.
 */
package matrix.profile.collect

import androidx.recyclerview.widget.DiffUtil
import app.account.AccountManager
import app.matrix.config.FeatureSwitch
import app.user.model.ProfileNoteModel
import app.profile.board.contract.CollectContract
import app.profile.board.state.CollectBoardState
import app.profile.status.ProfileUpdateEvent
import app.profile.status.getFilterTagBarDataInCollect
import app.profile.status.isMe
import app.utils.StringUtils
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.entities.WishBoardDetail
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.CollectNotesDiffCalculator
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.UserCollectedModel
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import matrix.userfilter.model.EmptyNoteItem
import matrix.userfilter.model.FilterModelHolder
import matrix.base.track.CollectAnalyzer
import matrix.profile.collect.PageTypes.INSTANCE as PageTypes

class CollectTabPresenter : CollectContract {

    /**
     * Page index for the page-numbered tabs; it starts at 1, goes back to 1 on refresh and only
     * grows when a page's last item is not a NoteItemBean.
     */
    var pageNum = 1
    /**
     * Paging position for the note tab, taken from the last note's cursorScore; it is cleared on
     * refresh.
     */
    var cursor = ""
    /**
     * Set when a load is subscribed and cleared when it ends; while it is set, loadIfIdle declines
     * to load.
     */
    val loading = AtomicBoolean(false)
    /**
     * Tab ids passed to loadCollectedCommonTab for the poi, product, movie, brand and book tabs.
     */
    val tabPoi = 1
    val tabProduct = 2
    val tabMovie = 3
    val tabBrand = 4
    val tabBook = 6
    /**
     * Only its current value is read; if it holds no event or no userInfo, the tag bar and board
     * header are not added.
     */
    lateinit var userInfoSubject: BehaviorSubject<ProfileUpdateEvent>
    lateinit var mCollectedModel: UserCollectedModel
    lateinit var likeRepo: CollectBoardState
    lateinit var boardModel: CollectAnalyzer
    lateinit var mUserId: String
    /**
     * Last list handed to the view; it is the old side of every diff and the base that a
     * non-refresh page is appended to.
     */
    private var dataList: List<Any> = Collections.synchronizedList(mutableListOf())

    /**
     * The pronoun depends on whether mUserId is the signed-in account and becomes empty if the
     * string lookup gives null; the filter and empty types skip it, and any unmatched type gets
     * the generic collection message.
     */
    private fun buildEmptyState(type: String): EmptyNoteItem {
        val pronoun = (if (AccountManager.isMe(mUserId)) StringUtils.getString(R.string.matrix_profile_you) else StringUtils.getString(R.string.matrix_profile_ta)) ?: ""

        return when (type) {
            PageTypes.note -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_profile_mine_notes_empty
                emptyStr = pronoun + StringUtils.getString(R.string.matrix_profile_collect_note_empty)
            }
            PageTypes.board -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_profile_empty_board
                emptyStr = pronoun + StringUtils.getString(R.string.matrix_profile_collect_board_empty)
            }
            PageTypes.tag -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_icon_empty_tags
                emptyStr = pronoun + StringUtils.getString(R.string.matrix_profile_collect_tag_empty)
            }
            PageTypes.filter -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_icon_empty_filter_collection
                emptyStr = StringUtils.getString(R.string.matrix_you_havent_collect_filter) ?: ""
            }
            PageTypes.product -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_empty_placeholder_default
                emptyStr = pronoun + StringUtils.getString(R.string.matrix_profile_collect_product_empty)
            }
            PageTypes.poi -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_empty_placeholder_default
                emptyStr = pronoun + StringUtils.getString(R.string.matrix_profile_collect_poi_empty)
            }
            PageTypes.brand -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_empty_placeholder_default
                emptyStr = pronoun + StringUtils.getString(R.string.matrix_profile_collect_brand_empty)
            }
            PageTypes.movie -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_empty_placeholder_default
                emptyStr = pronoun + StringUtils.getString(R.string.matrix_profile_collect_movie_empty)
            }
            PageTypes.book -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_empty_placeholder_default
                emptyStr = pronoun + StringUtils.getString(R.string.matrix_profile_collect_book_empty)
            }
            PageTypes.empty -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_empty_placeholder_default
                emptyStr = StringUtils.getString(R.string.matrix_profile_collect_default_empty)
            }
            else -> EmptyNoteItem().apply {
                icon = R.drawable.matrix_icon_empty_collection
                emptyStr = pronoun + StringUtils.getString(R.string.matrix_profile_collect_content_empty)
            }
        }
    }

    /**
     * Unlike loadIfIdle, this clears the loading flag first, so it goes ahead even while another
     * load is still in flight.
     */
    fun forceLoad(refresh: Boolean, paragraphChecked: String): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        loading.set(false)
        // The reset must come before loadByTag, because cursor and pageNum are read as soon as the
        // source observable is built, not when it is subscribed.
        if (refresh) {
            cursor = ""
            pageNum = 1
        }
        return loadByTag(paragraphChecked)
            .doOnSubscribe { loading.compareAndSet(false, true) }
            .doFinally(Action { loading.compareAndSet(true, false) })
            .map { buildDataList(refresh, it, paragraphChecked) }
            .doOnNext { dataList = it.first }
    }

    /**
     * A refresh starts from an empty list and a later page starts from a copy of dataList; for
     * example, a refresh of the note tab with ten notes and a non-empty tag bar gives [tag bar,
     * note1 … note10].
     */
    private fun buildDataList(refresh: Boolean,
                              list: List<Any>,
                              paragraphChecked: String): Pair<List<Any>, DiffUtil.DiffResult> {
        val newList = if (refresh) ArrayList<Any>() else ArrayList(dataList)

        val tempData = userInfoSubject.value
        if (tempData != null && tempData.userInfo != null) {
            val userInfo = tempData.userInfo!!
            // an empty page shows the user's default collection tab in the tag bar, except the board tab while the switch is on
            val defaultTabKey = if (list.isNotEmpty() || (FeatureSwitch.isCollectBoardEnabled() && paragraphChecked == PageTypes.board)) paragraphChecked else userInfo.defaultCollectionTab

            val filterTagBarBean = userInfo.getFilterTagBarDataInCollect(defaultTabKey)
            // Header items are added only on refresh, because an appended page starts from a copy
            // that already holds them.
            if (refresh && filterTagBarBean.filterTagList.isNotEmpty()) {
                newList.add(filterTagBarBean)
            }

            // the own board tab gets an extra leading item
            if (refresh && paragraphChecked == PageTypes.board) {
                // Only the profile owner gets the FilterModelHolder before their boards.
                if (userInfo.isMe()) {
                    newList.add(FilterModelHolder())
                }
            }
        }

        // An empty page on refresh shows the empty state; an empty appended page adds nothing and
        // leaves the paging state as it was, so the diff has no changes.
        val empty = list.isEmpty()
        if (empty) {
            if (refresh) {
                newList.add(buildEmptyState(paragraphChecked))
            }
        } else {
            // Only one paging value moves per page: a trailing note sets cursor (null becomes
            // empty) and leaves pageNum alone, while any other item raises pageNum, for example
            // from 1 to 2 after the first board page.
            val last = list.last()
            if (last is NoteItemBean) {
                cursor = last.cursorScore ?: ""
            } else {
                pageNum++
            }

            newList.addAll(list)
        }

        // dataList is still the previous list here; it is replaced only when the caller's doOnNext
        // runs.
        return calculateDiff(newList, dataList)
    }

    /**
     *  like note, update note information and return new list for recyclerview diff
     */
    override fun likeNote(it: NoteItemBean,
                          position: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // Inside map, it is the note emitted by likeRepo rather than the argument, so the
        // repository's version goes into the list.
        return likeRepo.likeNote(it)
            .map { replaceNote(it, position) }
            .doOnNext { dataList = it.first }
    }

    override fun dislikeNote(it: NoteItemBean,
                             position: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // Works like likeNote, but the replacement note comes from disLikeNote.
        return likeRepo.disLikeNote(it)
            .map { replaceNote(it, position) }
            .doOnNext { dataList = it.first }
    }

    /**
     * For each follow emission, the board at position is cloned and marked followed, so the object
     * held by dataList is not changed; if position is out of range or holds no board, the list
     * stays the same and the diff is empty.
     */
    fun followBoard(it: WishBoardDetail, position: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        return boardModel.follow(it.id)
            .map {
                val newData = ArrayList(dataList)
                val oldData = newData.getOrNull(position)
                if (oldData is WishBoardDetail) {
                    val newNote = oldData.clone() as WishBoardDetail
                    newNote.isFollowed = true
                    newData[position] = newNote
                }
                calculateDiff(newData, dataList)
            }
            .doOnNext { dataList = it.first }
    }

    fun unfollowBoard(it: WishBoardDetail,
                      position: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // Mirrors followBoard, but clears isFollowed after unfollow emits.
        return boardModel.unfollow(it.id)
            .map {
                val newData = ArrayList(dataList)
                val oldData = newData.getOrNull(position)
                if (oldData is WishBoardDetail) {
                    val newNote = oldData.clone() as WishBoardDetail
                    newNote.isFollowed = false
                    newData[position] = newNote
                }
                calculateDiff(newData, dataList)
            }
            .doOnNext { dataList = it.first }
    }

    /**
     * When a load is already running, it returns an empty observable, so nothing is emitted and
     * neither the paging state nor dataList changes.
     */
    fun loadIfIdle(refresh: Boolean, paragraphChecked: String): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        if (loading.get()) {
            return Observable.empty()
        }
        if (refresh) {
            cursor = ""
            pageNum = 1
        }
        return loadByTag(paragraphChecked)
            .doOnSubscribe { loading.compareAndSet(false, true) }
            .doFinally(Action { loading.compareAndSet(true, false) })
            .map { buildDataList(refresh, it, paragraphChecked) }
            .doOnNext { dataList = it.first }
    }

    /**
     * The note tab pages by cursor and all other tabs page by pageNum, ten items per request; the
     * filter tab is not scoped to mUserId, and an unknown type emits one empty list, which
     * buildDataList turns into the generic empty state on refresh.
     */
    private fun loadByTag(paragraphChecked: String): Observable<List<Any>> {
        return when (paragraphChecked) {
            PageTypes.note -> {
                mCollectedModel.loadCollectedNotes(mUserId,
                    cursor,
                    10).map { it }
            }
            PageTypes.board -> {
                ProfileNoteModel.getUserBoards(mUserId,
                    pageNum,
                    10).map { it }
            }
            PageTypes.tag -> {
                mCollectedModel.loadCollectedTags(mUserId,
                    pageNum,
                    10).map { it }
            }
            PageTypes.filter -> {
                mCollectedModel.loadCollectFilters(pageNum,
                    10).map { it }
            }
            PageTypes.poi -> {
                mCollectedModel.loadCollectedCommonTab(mUserId,
                    tabPoi, pageNum,
                    10).map { it }
            }
            PageTypes.product -> {
                mCollectedModel.loadCollectedCommonTab(mUserId,
                    tabProduct,
                    pageNum,
                    10).map { it }
            }
            PageTypes.movie -> {
                mCollectedModel.loadCollectedCommonTab(mUserId,
                    tabMovie,
                    pageNum,
                    10).map { it }
            }
            PageTypes.book -> {
                mCollectedModel.loadCollectedCommonTab(mUserId,
                    tabBook,
                    pageNum,
                    10).map { it }
            }
            PageTypes.brand -> {
                mCollectedModel.loadCollectedCommonTab(mUserId,
                    tabBrand,
                    pageNum,
                    10).map { it }
            }
            else -> Observable.just(emptyList())
        }
    }

    /**
     * Unlike the board updates, this uses plain indexing, so an out-of-range position throws
     * inside map and the observable ends with that error; a non-note item at position is left in
     * place.
     */
    private fun replaceNote(it: NoteItemBean, position: Int): Pair<List<Any>, DiffUtil.DiffResult> {
        val newData = ArrayList(dataList)
        val oldData = newData[position]
        if (oldData is NoteItemBean) {
            newData[position] = it
        }
        return calculateDiff(newData, dataList)
    }

    /**
     * Moves are not detected unless asked for, and the new list is returned with its diff so that
     * the caller applies both together.
     */
    private fun calculateDiff(newData: ArrayList<Any>,
                              oldData: List<Any>,
                              detectMoves: Boolean = false): Pair<List<Any>, DiffUtil.DiffResult> =
        Pair(newData, DiffUtil.calculateDiff(CollectNotesDiffCalculator(oldData, newData), detectMoves))
}
