/*
 * Keeps the item list behind a trend-tag feed and turns each page fetch or user action into a new
 * list snapshot paired with a DiffUtil result. Fetches go through refreshTrendTag, which
 * precomputes text, layouts, counts and image metadata and preloads images and comments before
 * merging the page into quabeToList. The like, follow, collect, music and sticker methods each
 * copy one item at a position, put the copy into a fresh list, diff that against quabeToList, and
 * reassign quabeToList in doOnNext, so state changes only once a subscriber receives the emission.
 * The lateinit collaborators must be assigned before any method that uses them.
 */
package app.trend.feed

import androidx.recyclerview.widget.DiffUtil
import app.common.model.CommonBoardModel
import com.lorvodex.entities.CommonResultBean
import app.entities.converter.AtUserConverter
import app.note.model.NoteModel
import app.richtext.CommentRichText
import app.richtext.TimeFormatter
import app.text.layout.DescTextFormatter
import app.text.layout.StaticLayoutFactory
import app.theme.ColorUtils
import quabeto.args.TrendArguments as QuabeToArguments
import app.trend.api.TrendApi as TrendModel
import app.social.action.UserActions
import app.ui.util.CountFormatter
import app.utils.ext.runIf
import app.utils.time.DateTimeUtils
import com.lorvodex.entities.ImageBean
import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean
import com.lorvodex.matrix.explorefeed.utils.MatrixPreloadUtils
import com.lorvodex.matrix.minezo.entities.FriendPostFeed
import com.lorvodex.matrix.minezo.model.FollowNoteModel
import com.lorvodex.matrix.notedetail.NoteDetailService
import com.lorvodex.matrix.notedetail.r10.entities.NewBridgeGoods
import com.lorvodex.matrix.v2.nns.lottery.LotteryResponse
import com.lorvodex.matrix.v2.utils.DoubleRowFeedDiffCalculator
import com.lorvodex.tags.library.entity.ImageStickerData
import com.lorvodex.utils.XYUtilsCenter
import com.lorvodex.xhstheme.R
import io.reactivex.Observable
import java.util.Collections

class QuabeToPresenter {

    lateinit var userModel: UserActions

    lateinit var commonBoardModel: CommonBoardModel

    /**
     * Supplies the tag id on every fetch and the pin ids only on a cleared refresh.
     */
    lateinit var quabeToArguments: QuabeToArguments
    /**
     * Holds the size of the most recent page, not the total item count; it is reset to 0 on a
     * cleared refresh and can be overwritten through setLoadedCount.
     */
    private var loadedCount = 0

    /**
     * Holds FriendPostFeed items, usually followed by one MatrixLoadMoreItemBean footer; every
     * update method builds a new list from it and then assigns that list here.
     */
    private var quabeToList: List<Any> = Collections.synchronizedList(ArrayList<Any>())
    /**
     * Taken from the last item of the latest non-empty page; it is empty after a cleared refresh,
     * so the next fetch starts from the top.
     */
    private var nextCursor = ""

    // 用于加载更多时，记录加载前的数量
    private var prevFeedSize = 0

    lateinit var trendModel: TrendModel
    lateinit var noteDetailService: NoteDetailService

    /**
     * With clear=true, this resets paging state and sends the pin ids; with clear=false, it
     * continues from nextCursor and sends empty pin ids.
     */
    fun refreshTrendTag(clear: Boolean): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        var pinNoteId = ""
        var pinNoteIds = ""
        runIf(clear) {
            nextCursor = ""
            loadedCount = 0
            prevFeedSize = 0

            pinNoteId = quabeToArguments.pinNoteId
            pinNoteIds = quabeToArguments.pinNoteIds
        }

        return trendModel
            .fetchTrendTagFeed(quabeToArguments.tagId, nextCursor, 3, pinNoteId, pinNoteIds)
            .map {
                // Each feed must have at least one note, because the helpers call
                // noteList.first(), which throws NoSuchElementException on an empty list.
                prepareFeedList(it)
                updateImageMetadata(it)
                loadedCount = it.size
                applyFeedPageList(it, clear)
            }
            .doOnNext {
                // quabeToList changes only here, after the merged list has been emitted, so an
                // unsubscribed Observable leaves the presenter unchanged.
                quabeToList = it.first
            }
    }

    private fun prepareFeedList(feedList: List<FriendPostFeed>): List<FriendPostFeed> {
        feedList.forEach {
            // This must run before buildStaticLayouts, which reads the note.richContent set here.
            buildRichContent(it)
            buildStaticLayouts(it)
            formatCounts(it)
            preloadImages(it)

            MatrixPreloadUtils.preloadComments(it.comment_list)
        }
        return feedList
    }

    fun setLoadedCount(loadedCount: Int) {
        this.loadedCount = loadedCount
    }

    private fun applyFeedPageList(feedList: List<FriendPostFeed>, dropAll: Boolean): Pair<List<Any>, DiffUtil.DiffResult> {
        // An empty page keeps the previous cursor, so a later load-more asks for the same position
        // again.
        nextCursor = if (feedList.isNotEmpty()) feedList.last().cursor else nextCursor
        if (dropAll) {
            val newFeedList = ArrayList<Any>().apply {
                addAll(feedList)

                // On a cleared refresh the footer is always added, even when the page is empty.
                add(MatrixLoadMoreItemBean(isLoadedAll = true))
            }

            return buildDiffResult(newFeedList, quabeToList)
        }

        // Records the list size before the append, including the old footer, so
        // loadNoteImageStickers can offset page-relative positions; for example, 4 feeds plus a
        // footer gives 5.
        prevFeedSize = quabeToList.size

        val newFeedList = ArrayList<Any>().apply {
            addAll(quabeToList)

            // 移除旧有的加载更多
            val itemBean = quabeToList.findLast {
                it is MatrixLoadMoreItemBean
            }

            // If no footer is found, itemBean is null and remove leaves the list unchanged.
            remove(itemBean)

            addAll(feedList)

            // 如果feedList为空，则表示已经获取到底部，不再存在加载更多
            if (feedList.isNotEmpty()) {
                add(MatrixLoadMoreItemBean(isLoadedAll = true))
            }
        }

        return buildDiffResult(newFeedList, quabeToList)
    }

    fun getLoadedCount(): Int = loadedCount

    /**
     * Turns the four raw counts of the first note into display strings, so binding does no
     * formatting.
     */
    private fun formatCounts(data: FriendPostFeed) {
        data.noteList.first().apply {
            formatShareCount = CountFormatter.formatCount(sharedCount)
            formatLikeCount = CountFormatter.formatCount(likedCount)
            formatCollectCount = CountFormatter.formatCount(collectedCount)
            formatCommentCount = CountFormatter.formatCount(commentsCount)
        }
    }

    private fun preloadImages(feed: FriendPostFeed) {
        val note = feed.noteList.first()

        if (note.imageList.isNullOrEmpty()) return

        // At most three images are preloaded: a note with 1 image preloads 1, with 2 preloads 2,
        // and with 5 preloads 3.
        val picsCount = if (note.imageList.size == 1 || note.imageList.size == 2) {
            note.imageList.size
        } else 3

        for (i in 0 until picsCount) {
            MatrixPreloadUtils.preloadImage(note.imageList[i].url)
        }
    }

    private fun buildStaticLayouts(feed: FriendPostFeed) {
        val note = feed.noteList.first()
        val desc = note.richContent

        // All three description variants use the same gray color, so they differ only in how
        // DescTextFormatter collapses or expands the text.
        val textColor = ColorUtils.getColor(R.color.xhsTheme_colorGrayPatch1)
        val descStr = DescTextFormatter.collapsedDesc(desc, textColor)
        feed.collapsedStaticLayout = StaticLayoutFactory.create(descStr)

        val halfLapDescStr = DescTextFormatter.halfLapCollapsedDesc(desc, textColor)
        feed.halfLapCollapsedStaticLayout = StaticLayoutFactory.create(halfLapDescStr)

        val fullDescStr = DescTextFormatter.fullExpandedDesc(desc, textColor)
        feed.fullExpandedStaticLayout = StaticLayoutFactory.create(fullDescStr)

        // The default line count is computed from the same text and color as the layouts, so it
        // stays consistent with them.
        feed.defaultTextLineCount = DescTextFormatter.defaultLineCount(desc, textColor)
    }

    /**
     * 构造图文混编内容 包含 at, topic图标
     */
    private fun buildRichContent(feed: FriendPostFeed) {
        feed.isFromFollow = false

        val note = feed.noteList.first()

        // headDesc is only checked for blankness; desc is what gets parsed. Title "A" with desc
        // "B" gives "A \n B", and a blank title with desc "B" gives "B".
        var headDesc = ""
        var desc = ""
        if (!note.title.isBlank()) {
            headDesc += note.title + " "
            desc += note.title + " "
        }

        if (!note.desc.isBlank()) {
            headDesc += note.desc
            var split = "\n "

            if (note.title.isBlank()) {
                split = ""
            }

            desc += split + note.desc
        }

        // When both title and desc are blank, note.richContent is not assigned here and keeps
        // whatever value it already had.
        if (!headDesc.isBlank()) {
            note.richContent = CommentRichText.parse(XYUtilsCenter.getApp(), desc, AtUserConverter.convert(note.ats), note.hashTag, note.id)
        }

        note.preParsedTimeStr = TimeFormatter.format(note.time)

        var lastUpdateTime = ""
        // A lastUpdateTime of 0 or less leaves the preformatted string empty.
        if (note.lastUpdateTime > 0L) {
            lastUpdateTime = DateTimeUtils.formatLastUpdateTime(note.lastUpdateTime)
        }

        note.preParsedLastUpdateTimeStr = lastUpdateTime
    }

    fun fetchCommonBoard(noteId: String, seq: String?): Observable<CommonResultBean> {
        return commonBoardModel.collectNoteV2(noteId, seq)
    }

    /**
     * position must point to a FriendPostFeed in quabeToList when the response arrives; otherwise
     * the cast throws.
     */
    fun toggleLike(position: Int, id: String, isLike: Boolean): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        val request = if (isLike) NoteModel.likeNote(id) else NoteModel.dislikeNote(id)

        return request.map {
            val oldData = quabeToList.getOrNull(position) as FriendPostFeed
            // The tracking, cursor and isFirst fields are assigned explicitly after copy() so the
            // replacement item keeps the same values.
            val newData = oldData.copy()

            newData.track_id = oldData.track_id
            newData.trackId = oldData.trackId
            newData.recommendReason = oldData.recommendReason
            newData.cursor = oldData.cursor
            newData.isFirst = oldData.isFirst

            // A new noteList is built so the old item is not changed, which lets the diff compare
            // old and new contents.
            newData.noteList = ArrayList(oldData.noteList)
            newData.noteList[0] = oldData.noteList.first().copy(liked = isLike)

            val newList = ArrayList<Any>(quabeToList)
            newList[position] = newData

            buildDiffResult(newList, quabeToList)
        }.doOnNext {
            quabeToList = it.first
        }
    }

    /**
     * isFollowed is the current state: true sends unfollow and stores isFollowed=false, while
     * false sends follow and stores true.
     */
    fun updateFollowState(isFollowed: Boolean, userId: String, position: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        val isUnFollowed = !isFollowed

        val request = if (isFollowed) userModel.unfollow(userId) else userModel.follow(userId)

        // An unsuccessful result emits nothing, so the card keeps the state it had.
        return request.filter { it.success }.map {
            val oldFeed = (quabeToList.getOrNull(position) as? FriendPostFeed)
            // If the position is out of range or holds no feed, the list is emitted unchanged
            // together with an empty diff.
            val newFeed = (quabeToList.getOrNull(position) as? FriendPostFeed)?.copy()

            val newList = ArrayList<Any>(quabeToList)

            if (newFeed != null) {
                newFeed.noteList = oldFeed?.noteList ?: ArrayList()
                // The user is cloned so that flipping isFollowed does not change the old item used
                // by the diff.
                newFeed.user = newFeed.user.clone()
                newFeed.user.isFollowed = isUnFollowed
                newList[position] = newFeed
            }

            buildDiffResult(newList, quabeToList)
        }.doOnNext {
            quabeToList = it.first
        }
    }

    /**
     * Collecting makes no request here and builds a success result locally; uncollecting calls
     * NoteModel.uncollect first and updates the item when the response arrives.
     */
    fun toggleCollect(noteId: String, isCollected: Boolean, position: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        return if (isCollected) {
            val collectResult = CommonResultBean().apply {
                result = 200
                gscore = 0
                success = true
            }
            updateCollectState(collectResult, position, true)
        } else {
            NoteModel.uncollect(noteId).flatMap {
                updateCollectState(it, position, false)
            }
        }
    }

    private fun updateCollectState(result: CommonResultBean, position: Int, isCollected: Boolean): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        return Observable.just(result).flatMap {
            val newList = ArrayList<Any>(quabeToList)
            // Indexing with [] throws if position is out of range; an item that is not a feed
            // leaves the list unchanged.
            val item = (quabeToList[position] as? FriendPostFeed)

            item?.let {
                val newItem = it.copy()
                newItem.noteList = ArrayList(it.noteList)

                val newFeed = newItem.noteList.first()
                // With a count of 10, collecting gives 11 and uncollecting gives 9.
                val collectCount = if (isCollected) {
                    it.noteList.first().collectedCount + 1
                } else {
                    it.noteList.first().collectedCount - 1
                }

                newItem.noteList[0] = newFeed.copy(collectedCount = collectCount, collected = isCollected)

                newList[position] = newItem
            }

            Observable.just(buildDiffResult(newList, quabeToList) )
        }.doOnNext {
            quabeToList = it.first
        }
    }

    fun fetchLotteryInfo(noteId: String): Observable<LotteryResponse> = noteDetailService.getLotteryInfo(noteId)

    fun registerLottery(lotteryId: String): Observable<CommonResultBean> = noteDetailService.reqLotteryRegister(lotteryId)

    /**
     * lastPosition counts from the start of the latest appended page: with prevFeedSize 5 and
     * lastPosition 2, index 7 is used. An out-of-range index or an empty note id emits nothing.
     */
    fun loadNoteImageStickers(lastPosition: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        var noteId = ""
        // noteId is a captured local variable: the second filter sets it, and flatMap then reads
        // it.
        return Observable.just(noteId)
                .filter { prevFeedSize + lastPosition in 0 until quabeToList.size }
                .filter {
                    // Only the first note of the feed is checked, and the same index is used again
                    // in map below.
                    noteId = (quabeToList[prevFeedSize + lastPosition] as? FriendPostFeed)?.noteList?.get(0)?.id ?: ""
                    noteId.isNotEmpty()
                }
                .flatMap { FollowNoteModel.getNoteImageStickers(noteId) }
                .map {
                    val newData = ArrayList<Any>(quabeToList)

                    (newData[prevFeedSize + lastPosition] as? FriendPostFeed)?.noteList?.get(0)?.imageStickerList = it as ArrayList<ImageStickerData>

                    buildDiffResult(newData, quabeToList)
                }
                .doOnNext {
                    quabeToList = it.first
                }
    }

    /**
     * Runs synchronously with no request. The music copy is changed, never the original, and a
     * note without music keeps music as null.
     */
    fun updateMusicState(clickPosition: Int, isPlay: Boolean, isManual: Boolean): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        val newFeedList = ArrayList<Any>(quabeToList)
        val newBean = quabeToList[clickPosition] as? FriendPostFeed

        newBean?.let {
            val newBean2 = it.copy()
            newBean2.noteList = ArrayList(it.noteList)

            val feedCopy = it.noteList.first().copy()
            val newMusic = feedCopy.music?.copy()
            newMusic?.isPlay = isPlay
            newMusic?.isManual = isManual

            feedCopy.music = newMusic

            newBean2.noteList[0] = feedCopy

            newFeedList[clickPosition] = newBean2
        }

        return Observable.just(buildDiffResult(newFeedList, quabeToList))
                .doOnNext {
                    quabeToList = it.first
                }
    }

    // 图片宽高比：方图 1:1，竖图 4:3，横图 3:4
    private fun getImageRatio(entry: ImageBean): Float {
        // A 1080-wide, 1440-high image is taller than wide and gets 4F/3; a 1440-wide, 1080-high
        // image gets 0.75F.
        val ratio = when {
            entry.height == entry.width -> {
                1.0F
            }
            entry.height > entry.width -> {
                4F / 3
            }
            else -> {
                0.75F
            }
        }
        return ratio
    }

    private fun updateImageMetadata(feedList: List<FriendPostFeed>) {
        // Every image in a note gets the count and the first image's ratio; notes without images
        // are skipped.
        feedList.map { it.noteList[0] }.forEach { note ->
            if (note.imageList.isNullOrEmpty()) return@forEach
            // For three images with the first 800 wide and 600 high, every image gets imageCount 3
            // and ratio 0.75.
            note.imageList.size.let { imageCount ->
                val firstImageRation = getImageRatio(note.imageList[0])
                note.imageList.forEach { image ->
                    image.imageCount = imageCount
                    image.firstImageRation = firstImageRation
                }
            }
        }
    }

    /**
     * Pairs newData with the diff from oldData to newData. DoubleRowFeedDiffCalculator decides
     * item and content sameness, and debug is passed as DiffUtil's detectMoves argument. The diff
     * runs on whatever thread calls this.
     */
    fun buildDiffResult(newData: List<Any>, oldData: List<Any>, debug: Boolean = false): Pair<List<Any>, DiffUtil.DiffResult> {
        return newData to DiffUtil.calculateDiff(DoubleRowFeedDiffCalculator(oldData, newData), debug)
    }

    fun fetchBridgeGoods(noteFeedId: String, source: String): Observable<NewBridgeGoods> {
        // Passes an empty string as the third argument to getBridgeGoods.
        return FollowNoteModel.getBridgeGoods(noteFeedId, source, "")
    }

    companion object
}
