/*
 * Holds the store feed list shown on screen and turns every change into a pair: the new list, and
 * a DiffUtil result computed against the current list. Page loads, the all-categories refresh,
 * recommendation inserts and optimistic likes all build a new list and diff it. They replace
 * feedList only in doOnNext, so the stored list moves on only when the stream is subscribed and
 * emits. cursorScore and pageNum are the paging values sent with each page request, and
 * cursorScore is taken from the last card of a response. Diffing runs on whichever scheduler the
 * caller subscribes on.
 */
package app.store.feed.home

import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import androidx.recyclerview.widget.DiffUtil
import app.api.LoaderFactory
import app.matrix.config.FeatureSwitch
import app.error.ErrorLogger
import app.feed.banner.StoreBannerItem
import app.image.fresco.applyCustomDecodeOpt
import app.social.action.NoteActions
import app.core.entities.NoteActionResult
import app.text.cache.LayoutCache
import app.text.cache.TextLayoutHelper
import app.theme.ColorUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean
import com.lorvodex.matrix.v2.store.calculator.IndexStoreFeedDiffCalculator
import com.lorvodex.matrix.v2.store.entities.feeds.ItemData
import com.lorvodex.matrix.v2.store.entities.feeds.NoteData
import com.lorvodex.matrix.v2.store.entities.feeds.RecommendCard
import com.lorvodex.matrix.v2.store.entities.feeds.StoreFeedGoodsCard
import com.lorvodex.xhstheme.R
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import java.util.Collections
import store.header.StoreHeaderHolder

class StoreFeedRepository {


    /**
     * Updates never edit this list in place: they swap in a new list, and the previous one becomes
     * the old side of the next diff.
     */
    private var feedList: List<Any> = Collections.synchronizedList(mutableListOf())

    @JvmField
    internal var cursorScore = ""
    internal var pageNum = 0

    /**
     * 首页点赞操作先做一堆假数据，预先展示点赞后的效果
     * 接口返回后数据不处理
     * @param position item在当前list所在的位置
     * @param id 需要改变状态的note id
     * @param like 点赞还是取消点赞
     */
    fun updateNoteLike(position: Int, id: String, like: Boolean): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        // The server call's own results are NoteActionResult values, which NonItemFilter drops
        // below, so only the locally edited copy reaches the list.
        val likeNote = if (like) { NoteActions().likeNote(id) } else { NoteActions().dislikeNote(id) }

        val currentData: NoteData?
        if (position < 0 || feedList.size <= position || feedList[position] !is NoteData) {
            currentData = null
        } else {
            // The item is copied so that the old list keeps the unedited note for the diff. For
            // example, likes 10 with like=true becomes 11 with inlikes true.
            currentData = (feedList[position] as NoteData).copy()
            currentData.inlikes = like
            currentData.likes += if (like) 1 else -1
        }
        return if (currentData != null) {
            Observable.merge(Observable.just(currentData), likeNote)
                    .filter(NonItemFilter)
                    .flatMap {
                        val newList = ArrayList<Any>(feedList)
                        newList[position] = it
                        Observable.just(calculateDiffResult(newList, feedList))
                    }
                    .doOnNext { feedList = it.first }
        } else Observable.just(calculateDiffResult(feedList, feedList))
    }

    /**
     * 推荐
     * @param size 插卡的位置
     * @param pos 标记为已推荐的卡片位置
     */
    fun loadRecommendCards(itemId: String, size: Int, pos: Int): Observable<Pair<List<Any>, DiffUtil.DiffResult>> = LoaderFactory.getStoreService().loadStoreFeedsRecommend(itemId, "home")
            .filter(HasEnoughItemsFilter)
            .map {
                val list = ArrayList(feedList)
                // size is the insert index and pos indexes the list after that insert. With size 4
                // and pos 5, the item marked is the one that was at index 4 in feedList. Responses
                // with fewer than two items are filtered out earlier and emit nothing.
                list.add(size, it)
                (list[pos] as? ItemData)?.hasRecommended = true
                calculateDiffResult(list, feedList)
            }
            .doOnNext { if (it.first.isNotEmpty()) feedList = it.first }

    /**
     * The filter ignores the boolean and passes it only when categoryId is "categoryforall"; for
     * any other category the stream completes empty.
     */
    fun refreshCategoryFeeds(isLoadMore: Boolean, categoryId: String, basicFeeds: ArrayList<StoreBannerItem>?) = Observable.just(isLoadMore)
        .filter(IsCategoryForAllFilter(categoryId))
        .map {
            val newList = ArrayList<Any>()

            // 添加基本固定的不变的数据Header
            if (basicFeeds != null) {
                newList.addAll(basicFeeds)
            }
            // With null or empty basicFeeds, the pair still emits an empty list, but doOnNext
            // keeps the previous feedList.
            calculateDiffResult(newList, feedList)
        }
        .doOnNext { if (it.first.isNotEmpty()) feedList = it.first }

    private fun buildFeedList(
        storeFeedList: List<StoreFeedGoodsCard>?,
        isRefresh: Boolean,
        categoryId: String,
        basicFeeds: ArrayList<StoreBannerItem>?
    ): Pair<List<Any>, DiffUtil.DiffResult> {
        val isEmpty = storeFeedList.isNullOrEmpty()

        // The cursor is kept only for an empty, non-refresh response in the "live" category. In
        // every other case it becomes the last card's cursorScore, or "" when there are no cards.
        if (!isEmpty || isRefresh || categoryId != "live") {
            cursorScore = if (storeFeedList.isNullOrEmpty()) "" else storeFeedList.last().trackData.cursorScore
        }
        // A refresh starts from scratch, and any other call appends to a copy of the current list.
        val newList: MutableList<Any> = if (isRefresh) {
            mutableListOf()
        } else {
            mutableListOf<Any>().apply { addAll(feedList) }
        }

        if (FeatureSwitch.isStoreBasicFeedsEnabled() && isRefresh && categoryId == "categoryforall") {
            // 如果刷新，添加基本固定的不变的数据
            if (basicFeeds != null) {
                newList.addAll(basicFeeds)
            }
        }

        // prefetch 优化
        val grayTextColor = ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel2)

        // The trailing load-more item is removed here and added back at the end only when the page
        // has cards, so at most one stays at the tail.
        if (!isRefresh) {
            feedList.findLast { it is MatrixLoadMoreItemBean }?.let {
                newList.remove(it) // 先移除掉加载更多
            }
        }
        // An empty refresh of the "live" category shows a header holder in place of cards.
        if (isEmpty && categoryId == "live" && isRefresh) {
            newList.add(StoreHeaderHolder())
        }
        // Only the first matching branch applies: goods with a desc, live with a title, any card
        // with a note title, a normal card with an image, then a resource. A card matching none of
        // these is dropped. Each kept item receives the card's trackData.
        for (card in storeFeedList ?: emptyList()) {
            if (card.type == "goods" && card.itemData.desc.isNotEmpty()) {
                cacheNoteTitle(card.itemData.id, card.itemData.desc, grayTextColor)
                prefetchImage(card.itemData.image)
                card.itemData.trackData = card.trackData
                newList.add(card.itemData)

            } else if (card.type == "live" && card.liveCard.liveTitle.isNotEmpty()) {
                card.liveCard.trackData = card.trackData
                newList.add(card.liveCard)

            } else if (card.noteData.title.isNotEmpty()) {
                prefetchImage(card.noteData.image.url)
                cacheNoteTitle(card.noteData.id, card.noteData.title, grayTextColor)
                card.noteData.trackData = card.trackData
                newList.add(card.noteData)
            } else if (card.normalCardData.image.isNotEmpty()) {
                prefetchImage(card.normalCardData.image)
                card.normalCardData.trackData = card.trackData
                newList.add(card.normalCardData)
            } else if (card.type == "resource") {
                newList.add(card.resourceItem)
            }
        }
        if (!isEmpty) {
            newList.add(MatrixLoadMoreItemBean(true))
        }
        return calculateDiffResult(newList, feedList)
    }

    /**
     * detectMoves is false, so DiffUtil reports reorders as removals and insertions.
     */
    private fun calculateDiffResult(
        newList: List<Any>,
        oldList: List<Any>
    ): Pair<List<Any>, DiffUtil.DiffResult> = Pair(newList, DiffUtil.calculateDiff(IndexStoreFeedDiffCalculator(oldList, newList), false))

    private fun prefetchImage(url: String) {
        // Empty URLs are skipped. Other images are fetched only into Fresco's disk cache, not
        // decoded into memory.
        if (url.isEmpty()) {
            return
        }
        val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        builder.applyCustomDecodeOpt()
        val request = builder.build()
        Fresco.getImagePipeline().prefetchToDiskCache(request, null)
    }

    private fun cacheNoteTitle(noteId: String, title: String, color: Int) {
        try {
            // A noteId that already has a cached layout is not rebuilt, so a note that appears
            // again reuses its first layout.
            if (LayoutCache.getInstance().contains(noteId)) return
            // The text size is 13sp, converted with the system display metrics rather than the
            // activity's.
            val textSizePx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    13f,
                    Resources.getSystem().displayMetrics)
            val layout = TextLayoutHelper.buildLayout(title, color, textSizePx)
            LayoutCache.getInstance().put(noteId, layout)
        } catch (e: Exception) {
            // Failures are logged and swallowed, and the card is still added to the list.
            ErrorLogger.log(e.toString())
        }
    }

    /**
     * Each request sends the current cursorScore and pageNum. A result whose list is empty leaves
     * feedList unchanged.
     */
    fun loadCategoryFeedsPage(isLoadMore: Boolean, categoryId: String, basicFeeds: ArrayList<StoreBannerItem>?) = LoaderFactory.getStoreService().loadStoreFeedsV2(categoryId, cursorScore, pageNum)
            .map { buildFeedList(it, isLoadMore, categoryId, basicFeeds) }
            .doOnNext { if (it.first.isNotEmpty()) feedList = it.first }

    object NonItemFilter : Predicate<Any> {
        override fun test(it: Any): Boolean = (it !is NoteActionResult)
    }

    object HasEnoughItemsFilter : Predicate<RecommendCard> {
        /**
         * A recommendation needs at least two items to be inserted.
         */
        override fun test(it: RecommendCard): Boolean = it.items.size >= 2
    }

    class IsCategoryForAllFilter(private val mCategoryId: String) : Predicate<Boolean> {
        override fun test(it: Boolean): Boolean = mCategoryId == "categoryforall"
    }
}
