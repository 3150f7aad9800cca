/*
 * Keeps the flattened list of rows for one note's comment section: top-level comment rows,
 * sub-comment rows, fold rows for hidden replies, and a footer. Each public operation returns an
 * Observable. It usually makes a server call through CommentModel, then builds a changed copy of
 * items and diffs it against the current items with calculateDiff. It then swaps items for the new
 * list and emits a Triple of new list, DiffResult and commentCount. Every diff is taken against
 * items as read at that moment, so a DiffResult matches the adapter only if no other operation
 * replaced items in between. The fields noMoreData, lastCommentId, commentCount and
 * handledCommentIds are shared state that later calls read.
 */
package app.notes.feed

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import androidx.recyclerview.widget.DiffUtil
import app.notes.matrix.comment.repo.model.CommentModel
import app.richtext.CommentRichText
import app.richtext.TimeFormatter
import app.modules.matrix.v2.guide.CommentGuideInfo
import app.notes.matrix.notedetail.r10.entities.CommentHolder
import app.notes.matrix.notedetail.r10.entities.CommentListItem
import app.notes.matrix.notedetail.r10.entities.FooterItem
import app.notes.matrix.notedetail.r10.entities.SubCommentFoldItem
import app.notes.matrix.notedetail.r10.entities.SubCommentItem
import app.utils.async.SchedulerProvider
import app.core.utils.resource.ResourceUtils
import com.lorvodex.entities.CommentBean
import com.lorvodex.matrix.notedetail.NoteDetailService
import com.lorvodex.matrix.notedetail.r10.utils.DiffCalculator
import com.lorvodex.net.api.XhsApi
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.xhstheme.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections

class CommentListManager(private val noteId: String, private val noteUserId: String) {

    /**
     * Id of the last comment in the most recent page, or empty when that page was empty;
     * loadTopComments passes it to the server as the paging anchor.
     */
    private var lastCommentId: String = ""
    /**
     * Ids of comments inserted locally by addComment. Server pages that later contain them are
     * filtered in buildCommentItems and loadSubComments so a just-posted comment is not shown
     * twice. It is a synchronized set because addComment runs on the io scheduler.
     */
    private val handledCommentIds: MutableSet<String> = Collections.synchronizedSet(HashSet())
    /**
     * Per root comment id, a pair of running count and the page size given on the first expansion,
     * written by loadMoreSubComments.
     */
    private val subCommentCounts = HashMap<String, Pair<Int, Int>>()

    /**
     * Replaced by reference, never mutated in place: each operation copies it, edits the copy and
     * assigns the copy back.
     */
    @Volatile
    private var items: List<Any> = ArrayList()
    /**
     * Only ever set to true, so once the last page is detected it stays true for this instance;
     * each footer row is built from it.
     */
    var noMoreData = false
        private set
    /**
     * Overwritten by loadCommentPage from the server total, then adjusted locally by add and
     * delete; emitted as the third Triple element.
     */
    private var commentCount = 0

    var guideInfo: CommentGuideInfo? = null

    /**
     * Loads one page from cursor commentId (empty cursor when null). The emitted list holds only
     * this page plus a footer, so it replaces the whole previous list rather than appending to it.
     */
    fun loadCommentPage(commentId: String?, topCommentId: String, isClickBubble: Boolean): Observable<Triple<List<Any>, DiffUtil.DiffResult, Int>> {

        return CommentModel.getComments(noteId, "", cursor = commentId ?: "", topCommentId = topCommentId)
                .doOnError(NoteErrorConsumer)
                .map {
                    commentCount = it.commentCount
                    lastCommentId = it.comments.lastOrNull()?.id ?: ""

                    val newItems = ArrayList<Any>()

                    //是不是最后一页
                    val loadMore = it.comments
                    if (loadMore.isEmpty()) {
                        CommentTracker.trackCommentLoad("note", 0, null)
                        noMoreData = true
                    } else {
                        CommentTracker.trackCommentLoad("note", 1, null)
                        // 20 is the page size assumed here; a shorter page means the server has
                        // nothing more.
                        val loadCount = loadMore.size
                        when {
                            loadCount < 20 -> {
                                // 返回小于
                                noMoreData = true
                            }
                            else -> {
                                // 看是不是最后一页
                                val localCount = items.count { it is CommentListItem }
                                // Example: 20 loaded, 40 top-level rows already held,
                                // firstCommentCount 55: 60 >= 55, so this is the last page. The
                                // local count comes from the list this page replaces.
                                if (loadCount + localCount >= it.firstCommentCount) {
                                    noMoreData = true
                                }
                            }
                        }
                        newItems.addAll(buildCommentItems(loadMore))
                    }

                    //标记一级评论
                    if (isClickBubble) {
                        // Highlights only the first row whose comment id equals topCommentId,
                        // top-level or reply, by putting a new item object in its slot so the old
                        // list keeps its own item.
                        for (item in newItems) {
                            when (item) {
                                is CommentListItem -> {
                                    if (item.comment.id == topCommentId) {
                                        // set() does not change the list's size, and break follows
                                        // at once, so editing during the for loop is harmless.
                                        newItems[newItems.indexOf(item)] =
                                                CommentListItem(item.comment, noteUserId).apply { needHighLightBackGround = true }
                                        break
                                    }
                                }
                                is SubCommentItem -> {
                                    //标记二级评论
                                    if (item.comment.id == topCommentId) {
                                        newItems[newItems.indexOf(item)] =
                                                SubCommentItem(item.comment, noteUserId).apply { needHighLightBackGround = true }
                                        break
                                    }
                                }
                            }
                        }
                    }

                    //添加底部提示
                    newItems.add(FooterItem(noMoreData))
                    newItems
                }
                .flatMap { Observable.just(calculateDiff(it, items)) }
                .doOnNext {
                    // doOnNext assigns items before downstream onNext runs, unlike the other
                    // operations, which use doAfterNext.
                    items = it.first
                }
    }

    /**
     * Clears the highlight flag, setting needHighLightBackGround to false, on the first row whose
     * id matches. It has no scheduler, so it runs on the subscribing thread.
     */
    fun highlightComment(topCommentId: String): Observable<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
        return Observable.just(Unit)
                .map {
                    val newItems = ArrayList(items)
                    for (item in newItems) {
                        when (item) {
                            is CommentListItem -> {
                                if (item.comment.id == topCommentId) {
                                    newItems[newItems.indexOf(item)] =
                                            CommentListItem(item.comment, noteUserId).apply { needHighLightBackGround = false }
                                    break
                                }
                            }
                            is SubCommentItem -> {
                                if (item.comment.id == topCommentId) {
                                    newItems[newItems.indexOf(item)] =
                                            SubCommentItem(item.comment, noteUserId).apply { needHighLightBackGround = false }
                                    break
                                }
                            }
                        }
                    }
                    calculateDiff(newItems, items)
                }
                .doAfterNext {
                    // items changes only after the subscriber has handled the emitted Triple.
                    items = it.first
                }
    }

    /**
     * Fetches the guide info and caches it in guideInfo as a side effect of mapping.
     */
    fun loadCommentGuide(engagement: String, secCheckPass: Int): Observable<CommentGuideInfo> {
        return XhsApi.getMainService(NoteDetailService::class.java)
                .getCommentGuideInfo(engagement, secCheckPass)
                .map {
                    guideInfo = it
                    it
                }
    }

    /**
     * Inserts a newly posted comment. The work runs on io and results arrive on the main thread.
     * The lock on this serializes only concurrent addComment calls; the other operations do not
     * take it.
     */
    fun addComment(commentResult: CommentBean): Observable<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
        return Observable.just(commentResult)
                .map { synchronized(this) {
                    //添加评论
                    formatComment(it)
                    val newItems = ArrayList(items)
                    // The count is raised before the code decides where, or whether, the row is
                    // placed.
                    commentCount++
                    if (it.targetComment != null) {
                        //回复别人的评论
                        val find = newItems.find { item ->
                            when (item) {
                                is CommentListItem -> item.comment.id == it.targetComment?.id
                                is SubCommentItem -> item.comment.id == it.targetComment?.id
                                else -> false
                            }
                        }
                        // A reply to a top-level comment takes that comment as parent. A reply to
                        // a reply takes the reply's own parent, so threads stay two levels deep.
                        when (find) {
                            is CommentListItem -> {
                                it.parentComment = find.comment
                            }
                            is SubCommentItem -> {
                                it.parentComment = find.comment.parentComment
                            }
                            else -> {
                            }
                        }

                        if (it.parentComment != null) {
                            // Finds the last row of the parent's thread: the root row itself or
                            // its last reply row. For example, in [Root A, a1, a2, Fold A, Root
                            // B], a reply to a1 matches a2 at 2 and lands at 3, before the fold.
                            // With no match, -1 puts it at position 0.
                            val index = newItems.indexOfLast { item ->
                                when (item) {
                                    is CommentListItem -> item.comment.id == it.parentComment?.id
                                    is SubCommentItem -> item.comment.parentComment?.id == it.parentComment?.id
                                    else -> false
                                }
                            }
                            handledCommentIds.add(it.id)
                            newItems.add(index + 1, SubCommentItem(it, noteUserId))
                        }
                    } else {
                        //回复楼主的评论，
                        handledCommentIds.add(it.id)
                        // A comment with no target becomes a new top-level row at the top of the
                        // list.
                        newItems.add(0, CommentListItem(it, noteUserId))
                    }
                    // The diff is built on the io scheduler and items is replaced in the same
                    // locked step, so the next update diffs against this list.
                    val result = calculateDiff(newItems, items)
                    items = result.first
                    result
                } }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs only after the server delete succeeds. Deleting a top-level comment removes its row,
     * all its reply rows and its fold row; deleting a reply removes just that row.
     */
    fun deleteComment(deleteComment: CommentBean): Observable<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
        return CommentModel.deleteComment(noteId, deleteComment.id)
                .map {
                    val newItems = ArrayList(items)
                    //删除
                    if (deleteComment.parentComment == null) {
                        val removeList = ArrayList<Any>()
                        for (item in newItems) {
                            when (item) {
                                is CommentListItem -> {
                                    //一条一级评论
                                    if (item.comment.id == deleteComment.id) {
                                        removeList.add(item)
                                    }
                                }
                                is SubCommentItem -> {
                                    //这一条评论属于
                                    if (item.comment.parentComment?.id == deleteComment.id) {
                                        removeList.add(item)
                                    }
                                }
                                is SubCommentFoldItem -> {
                                    if (item.commentId == deleteComment.id) {
                                        removeList.add(item)
                                    }
                                }
                            }
                        }
                        // Rows are collected first and removed afterwards, because removing while
                        // the for loop iterates would break the iterator.
                        removeList.forEach { newItems.remove(it) }

                        //移除的评论和子评论都算
                        val firstItem = items.firstOrNull()
                        // The count is lowered only when the current first row is a top-level
                        // comment row; it drops by the number of rows removed.
                        if (firstItem is CommentListItem && (firstItem.comment != null)) {
                            commentCount -= removeList.size
                        }
                    } else {
                        for (item in newItems) {
                            when (item) {
                                is SubCommentItem -> {
                                    if (item.comment.id == deleteComment.id) {
                                        // break right after remove ends the loop before the
                                        // iterator's next step, which would otherwise throw
                                        // ConcurrentModificationException.
                                        newItems.remove(item)
                                        break
                                    }
                                }
                            }
                        }
                        //移除了一条子评论
                        val firstItem = items.firstOrNull()
                        if (firstItem is CommentListItem && (firstItem.comment != null)) {
                            commentCount--
                        }
                    }
                    calculateDiff(newItems, items)
                }
                .doAfterNext {
                    items = it.first
                }
    }

    /**
     * likeState is the state before the tap: true sends unlike, false sends like. The row at
     * position is updated only after that call succeeds.
     */
    fun updateCommentLike(position: Int, commentId: String, likeState: Boolean): Observable<Triple<List<Any>, DiffUtil.DiffResult, Int>> {

        val observable = if (likeState) {
            CommentModel.unlikeComment(commentId)
        } else {
            CommentModel.likeComment(commentId)
        }

        return observable
                .map {
                    val newDatas = ArrayList(items)
                    // A position past the end leaves the list unchanged, giving an empty diff.
                    if (items.size > position) {
                        // The item and its comment are copied, so the old list's objects keep
                        // their old like state for the diff to compare against.
                        newDatas[position] = when (val item = items[position]) {
                            is CommentListItem -> item.copy(comment = item.comment.copy())
                            is SubCommentItem -> item.copy(comment = item.comment.copy())
                            else -> null
                        } as CommentHolder
                        val comment = (newDatas[position] as CommentHolder).comment()
                        comment.liked = !likeState
                        // Example: liked with 5 likes becomes not liked with 4; not liked with 5
                        // becomes liked with 6.
                        comment.likeCount = comment.likeCount + if (likeState) -1 else 1
                    }
                    calculateDiff(newDatas, items)
                }
                .doAfterNext {
                    items = it.first
                }
    }

    /**
     * Fetches the next page of 10 top-level comments after the given anchor and returns only the
     * new rows; the caller appends them and the footer.
     */
    private fun loadComments(targetNoteId: String, lastCommentId: String, cursorId: String?, topCommentId: String): Observable<ArrayList<Any>> {
        return CommentModel.getComments(targetNoteId, lastCommentId, 10, 0, cursorId ?: "", topCommentId)
                .doOnError { CommentTracker.trackCommentLoad("note", -1, it) }
                .map {
                    val loadMore = it.comments
                    this.lastCommentId = loadMore.lastOrNull()?.id ?: ""

                    when {
                        // An empty page ends paging and adds no rows.
                        loadMore.isEmpty() -> {
                            CommentTracker.trackCommentLoad("note", 0, null)
                            noMoreData = true
                            ArrayList<Any>()
                        }
                        else -> {
                            CommentTracker.trackCommentLoad("note", 1, null)
                            val loadCount = loadMore.size
                            when {
                                // Fewer than 10 means last page; otherwise, as in loadCommentPage,
                                // the top-level rows held plus those loaded are compared with
                                // firstCommentCount.
                                loadCount < 10 -> {
                                    // 返回小于
                                    noMoreData = true
                                }
                                else -> {
                                    // 看是不是最后一页
                                    val localCount = items.count { it is CommentListItem }
                                    if (loadCount + localCount >= it.firstCommentCount) {
                                        noMoreData = true
                                    }
                                }
                            }
                            buildCommentItems(loadMore)
                        }
                    }
                }
    }

    /**
     * Fetches up to 5 replies of rootCommentId and turns them into reply rows. A fold row follows
     * while more replies remain. If the root row is no longer in items, it returns an empty list.
     */
    private fun loadSubComments(targetNoteId: String, startItem: String?, rootCommentId: String, childCommentId: String): Observable<List<Any>> {
        return CommentModel.getDetailComments(targetNoteId, rootCommentId, startItem, 5, childCommentId)
                .map { loadMore ->
                    val item = items.find {
                        it is CommentListItem && it.comment.id == rootCommentId
                    } as? CommentListItem

                    val rootComment = item?.comment

                    // Counts reply rows of this root already shown, to judge whether this page
                    // completes the thread.
                    var currentCount = 0
                    for (itemInner in items) {
                        if (itemInner is SubCommentItem && itemInner.comment.parentComment?.id == rootCommentId) {
                            currentCount++
                        }
                    }

                    val newItems = ArrayList<Any>()
                    if (rootComment != null) {
                        val moreSubCommentCount = loadMore.size
                        // Example: root has 12 replies, 7 shown, 5 loaded: 12 >= 12, so the last
                        // new row is marked last and no fold row is added.
                        val loadFinish = (currentCount + moreSubCommentCount) >= rootComment.subCommentCount
                        for (sub in loadMore) {
                            // Replies already inserted locally by addComment are skipped.
                            if (handledCommentIds.contains(sub.id)) continue

                            sub.parentComment = rootComment
                            formatComment(sub)
                            newItems.add(SubCommentItem(sub, noteUserId, loadFinish && loadMore.indexOf(sub) == loadMore.size - 1))
                        }
                        if (!loadFinish) {
                            // The new fold row resumes after the last loaded reply; its count is
                            // -1 here rather than a remaining number.
                            newItems.add(SubCommentFoldItem(rootCommentId, loadMore.lastOrNull()?.id, -1))
                        }
                    }
                    newItems
                }
    }

    /**
     * Expands a fold row: the row whose commentId and startId match is replaced in place by the
     * loaded replies and any new fold row.
     */
    fun loadMoreSubComments(startId: String?, commentId: String, pageSize: Int, filterSubCommentId: String): Observable<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
        return loadSubComments(noteId, startId, commentId, filterSubCommentId)
                .map { comments ->
                    val pair = subCommentCounts[commentId]
                    val newCount: Int
                    val oldPageSize: Int
                    // Example: first expansion with pageSize 5 returning 5 rows stores (4, 5); a
                    // second returning 5 rows stores (8, 5).
                    if (pair == null) {
                        newCount = comments.size
                        oldPageSize = pageSize
                    } else {
                        newCount = pair.first + comments.size
                        oldPageSize = pair.second
                    }
                    //更新计数
                    subCommentCounts[commentId] = Pair(newCount - 1, oldPageSize)

                    val newItems = ArrayList(items)
                    // If no fold row matches, index stays -1 and removeAt throws, which the
                    // Observable delivers as an error.
                    var index = -1
                    // Searches from the end, so the last matching fold row is the one taken.
                    val iterator: ListIterator<Any> = newItems.listIterator(newItems.size)
                    while (iterator.hasPrevious()) {
                        val item = iterator.previous()
                        if (item is SubCommentFoldItem && item.commentId == commentId && item.startId == startId) {
                            // After previous(), nextIndex() equals the index of the element just
                            // returned.
                            index = iterator.nextIndex()
                            break
                        }
                    }
                    //移除原始的折叠条
                    newItems.removeAt(index)
                    //插入新创建的二级评论
                    newItems.addAll(index, comments)
                    calculateDiff(newItems, items)
                }
                .doAfterNext {
                    items = it.first
                }
    }

    /**
     * Appends the next page: the old footer is taken off, the new rows are added, and a new footer
     * reflecting noMoreData goes at the end.
     */
    fun loadTopComments(commentId: String?, topCommentId: String): Observable<Triple<List<Any>, DiffUtil.DiffResult, Int>> {
        return loadComments(noteId, lastCommentId, commentId, topCommentId)
                .map { comments ->
                    val newItems = ArrayList(items)
                    // With no footer present this is null and removing null leaves the list
                    // unchanged.
                    val foot = items.lastOrNull { it is FooterItem }
                    //移除底部
                    newItems.remove(foot)
                    newItems.addAll(comments)
                    //添加底部
                    newItems.add(FooterItem(noMoreData))
                    calculateDiff(newItems, items)
                }
                .doAfterNext {
                    items = it.first
                }
    }

    /**
     * Move detection is off unless asked for. commentCount is read at the moment of the call, so
     * it reflects any change made just before.
     */
    fun calculateDiff(newItems: List<Any>, oldItems: List<Any>, detectMoves: Boolean = false): Triple<List<Any>, DiffUtil.DiffResult, Int> {
        return Triple(newItems, DiffUtil.calculateDiff(DiffCalculator(oldItems, newItems), detectMoves), commentCount)
    }

    /**
     * Flattens server comments into rows. Each top-level row is followed by its preloaded replies,
     * then a fold row when the server holds more replies than were sent.
     */
    private fun buildCommentItems(comments: List<CommentBean>): ArrayList<Any> {
        val newItems = ArrayList<Any>()
        for (comment in comments) {
            if (handledCommentIds.contains(comment.id))
                continue
            formatComment(comment)
            newItems.add(CommentListItem(comment, noteUserId))
            if (comment.subComments.isNotEmpty()) {
                //二级评论总数是否和当前加载的一致，
                val loadFinish = comment.subCommentCount <= comment.subComments.size
                comment.subComments.forEach {
                    // return@forEach skips just this reply, like continue.
                    if (handledCommentIds.contains(it.id)) return@forEach
                    it.parentComment = comment
                    formatComment(it)
                    newItems.add(SubCommentItem(it, noteUserId, loadFinish && comment.subComments.indexOf(it) == comment.subComments.size - 1))
                }
                // Example: 8 replies in total with 3 preloaded gives a fold row with count 5,
                // starting after the third reply.
                if (!loadFinish) {
                    newItems.add(
                            SubCommentFoldItem(comment.id, comment.subComments.lastOrNull()?.id
                                    ?: "", comment.subCommentCount - comment.subComments.size)
                    )
                }
            }
        }
        return newItems
    }

    /**
     * Mutates the bean in place: it parses rich content, adds a trailing space, and builds a time
     * string colored gray level 3 at 11dp. The dp size is converted with the system display
     * metrics.
     */
    private fun formatComment(comment: CommentBean) {
        val context = XYUtilsCenter.getApp()
        CommentRichText.parseRichContent(context, comment)
        comment.richContent.append(" ")
        val timeString = SpannableStringBuilder(TimeFormatter.formatTime(comment.time))
        timeString.setSpan(ForegroundColorSpan(ResourceUtils.getColor(XYUtilsCenter.getApp(), R.color.xhsTheme_colorGrayLevel3)), 0, timeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        timeString.setSpan(AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, Resources.getSystem().displayMetrics).toInt()), 0, timeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        comment.parseTimeStr = timeString
    }

}
