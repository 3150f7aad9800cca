/*
 * Keeps the Trend page feed as header items plus parsed cards, and emits each new list together
 * with a DiffUtil result. loadInitialFeed zips the top section with the first feed page, saves it
 * through the cache manager, parses and preloads the cards, and rebuilds the list. loadNextPage
 * then uses the cursorScore and cardOffset that parsing left behind to append the next page.
 * refreshFromPageData rebuilds the list from pageData, which loadCachedTrend sets. Every pipeline
 * assigns quabeToList only in doAfterNext, so subscribers get the diff before the field changes.
 */
package app.trend.inject

import androidx.recyclerview.widget.DiffUtil
import com.google.common.base.Optional
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean
import com.lorvodex.matrix.explorefeed.utils.MatrixPreloadUtils
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard
import com.lorvodex.matrix.v2.trend.entities.TagCard
import com.lorvodex.matrix.v2.trend.entities.TrendBanners
import com.lorvodex.matrix.v2.trend.entities.QuabeToCardData
import com.lorvodex.matrix.v2.trend.entities.TrendTopBean
import com.lorvodex.matrix.v2.trend.entities.UserCard
import com.lorvodex.matrix.v2.trend.repo.QuabeToDiffCalculator
import com.lorvodex.utils.XYUtilsCenter
import java.util.Collections
import app.account.AccountManager
import app.account.entities.UserInfoImpl
import app.social.action.UserActions
import app.utils.async.SchedulerProvider
import app.utils.HashUtils
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import trend.banner.event.TrendData
import trend.banner.event.QuabeToResponse
import app.trend.api.TrendApi
import app.trend.cache.TrendCacheManager.INSTANCE as TrendCacheManger
import app.tracking.events.NoteTracker as TrendIndexHolder

/**
 * model cache
 * 维护Trend页面数据
 */
class QuabeToCache {
    /**
     * The displayed list: optional headers, cards, and a trailing MatrixLoadMoreItemBean after a
     * non-empty page. It is always replaced as a whole, never edited in place.
     */
    @Volatile
    var quabeToList: List<Any> = Collections.synchronizedList(arrayListOf())

    /**
     * Gets every parsed card of every page. Only loadInitialFeed clears it.
     */
    @Volatile
    var trackedCards: MutableList<Any> = Collections.synchronizedList(arrayListOf())

    /**
     * Cursor sent with the next page request. loadInitialFeed resets it, and parseCards updates
     * it.
     */
    private var cursorScore: String = ""

    /**
     * While this is null, refreshFromPageData completes without emitting.
     */
    private var pageData: TrendData? = null

    /**
     * Later pages pass pageSize to loadQuabeTo; the first load passes pageCount instead.
     */
    private var pageSize: Int = 5
    private var pageCount: Int = 3
    /**
     * Counts every JSON element parsed, including those with an unknown model_type, and is sent as
     * the offset of the next request.
     */
    private var cardOffset = 0

    /**
     * Receives each result of saveTrendData. A BehaviorSubject replays the latest value to new
     * subscribers.
     */
    private val visibleSubject = BehaviorSubject.create<Boolean>()

    val playerIdMap = HashMap<String, String>()

    lateinit var trendModel: TrendApi
    lateinit var userModel: UserActions

    /**
     * Returns null for any position outside the current list.
     */
    fun getFeedItem(position: Int): Any? {
        return quabeToList.getOrNull(position)
    }

    /**
     * Includes the current milliseconds, so two calls usually give different hashes.
     */
    private fun generatePlayerId(): String {
        val timeStamp = System.currentTimeMillis()
        val userId = (AccountManager.getUserInfo() as UserInfoImpl).userid
        return (HashUtils.hash(timeStamp.toString() + userId))
    }

    /**
     * The first call for a note id creates and stores an id. Later calls return the stored id
     * until removePlayerId drops it.
     */
    fun getPlayerId(noteId: String): String {
        val playerId = playerIdMap[noteId] ?: HashUtils.hash(generatePlayerId() + noteId)
        if (!playerIdMap.containsKey(noteId)) {
            playerIdMap[noteId] = playerId
        }
        return playerId
    }

    /**
     * Headers come first. For example, with banners, hot words and three elements of which one has
     * an unknown model_type, the method returns four items and cardOffset grows by three.
     */
    fun parseCards(topBean: TrendTopBean?, array: JsonArray): ArrayList<Any> {
        val cardList = ArrayList<Any>()
        addTopBeans(cardList, topBean)
        array.forEach {
            val jsonObject = it.asJsonObject
            when (jsonObject.get("model_type").asString) {
                "trend_tag" -> {
                    val tagCard = Gson().fromJson(jsonObject, TagCard::class.java)
                    cardList.add(tagCard)
                    trackedCards.add(tagCard)
                }
                "trend_live" -> {
                    val liveTag = Gson().fromJson(jsonObject, LiveTagCard::class.java)
                    cardList.add(liveTag)
                    trackedCards.add(liveTag)
                }
                "trend_user" -> {
                    val userCard = Gson().fromJson(jsonObject, UserCard::class.java)
                    cardList.add(userCard)
                    trackedCards.add(userCard)
                }
            }
            cardOffset++
        }

        // An empty page keeps the previous cursor. If the last item is a header rather than a
        // QuabeToCardData, the cursor becomes empty.
        if (cardList.isNotEmpty()) {
            cursorScore = (cardList.last() as? QuabeToCardData)?.cursorScore ?: ""
        }

        return cardList
    }

    /**
     * Changes the given object in place, so pageData also carries the cache flags.
     */
    private fun markCached(m: TrendData): TrendData {
        m.topBean.banners.forEach { it.cache = true }
        m.topBean.hotWordCard.hotWords.forEach { it.cache = true }
        return m
    }

    /**
     * Stores each emitted page in pageData for a later refreshFromPageData.
     */
    fun loadCachedTrend(activity: XhsActivity): Observable<TrendData> {
        return TrendCacheManger.loadTrendData(activity)
                .subscribeOn(SchedulerProvider.background())
                .map { markCached(it) }
                .doOnNext {
                    pageData = it
                }
    }

    /**
     * isFollowed is the current state: true unfollows and false follows. After the call, a clone
     * of the card gets a copied user with followed flipped and is placed in a copy of the list. If
     * the item is not a UserCard, the list is unchanged.
     */
    fun updateUserFollow(isFollowed: Boolean, userId: String, position: Int)
            : Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        val updatedObserver = if (isFollowed) {
            userModel.unfollow(userId)
        } else {
            userModel.follow(userId)
        }
        return updatedObserver.map { _ ->
            val postObj = quabeToList.getOrNull(position) as? UserCard
            val clonedCard = postObj?.clone()
            val clonedUser = clonedCard?.user?.copy()
            val list = ArrayList(quabeToList)
            clonedCard?.let {
                clonedUser?.followed = !isFollowed
                clonedUser?.let { user -> it.user = user }
                list[position] = it
            }
            diffFeedList(list, quabeToList)
        }.doAfterNext { (items, _) ->
            quabeToList = items
        }
    }

    /**
     * Diffs from oldList to list with QuabeToDiffCalculator, without move detection.
     */
    private fun diffFeedList(list: List<Any>, oldList: List<Any>, detectMoves: Boolean = false): Pair<List<Any>, DiffUtil.DiffResult> {
        return Pair(list, DiffUtil
            .calculateDiff(QuabeToDiffCalculator(oldList, list), false))
    }

    /**
     * With refresh false and current [banners, A, B, footer], page [C] gives [banners, A, B, C,
     * footer]. An empty page gives [banners, A, B], since the old footer is dropped and no new one
     * is added.
     */
    private fun refreshFeed(refresh: Boolean, feedList: List<Any>): Pair<List<Any>, DiffUtil.DiffResult> {
        val newList: ArrayList<Any> = ArrayList<Any>().takeIf { refresh } ?: ArrayList(quabeToList)
        if (!refresh) {
            // drop the previous load-more footer before appending the next page
            quabeToList.lastOrNull { it is MatrixLoadMoreItemBean }?.let { newList.remove(it) }
        }
        newList.addAll(feedList)
        if (feedList.isNotEmpty()) {
            newList.add(MatrixLoadMoreItemBean(true))
        }
        return diffFeedList(newList, quabeToList)
    }

    /**
     * Only UserCard and TagCard supply notes. Other card types skip preloading.
     */
    private fun preloadNotes(data: QuabeToCardData) {
        val notes = if (data is UserCard) {
            data.notes
        } else if (data is TagCard) {
            data.notes
        } else {
            null
        }
        if (notes.isNullOrEmpty()) {
            return
        }
        preloadImages(notes)
    }

    /**
     * Preloads the first image of at most the first three notes.
     */
    private fun preloadImages(list: ArrayList<NoteFeed>) {
        val preloadNum = if (list.size < 3) list.size else 3
        for (index in 0 until preloadNum) {
            MatrixPreloadUtils.preloadImage(list[index].imageList.first().url)
        }
    }

    // counts the header items (banners, hot words) placed before the feed cards
    private fun addTopBeans(list: ArrayList<Any>, topBean: TrendTopBean?) {
        // A null topBean, as in loadNextPage, leaves sourceIndex as it was.
        if (topBean != null) {
            TrendIndexHolder.sourceIndex = 0
            if (topBean.banners.size > 0) {
                list.add(TrendBanners(topBean.banners))
                TrendIndexHolder.sourceIndex++
            }
            if (topBean.hotWordCard.hotWords.size > 0) {
                list.add(topBean.hotWordCard)
                TrendIndexHolder.sourceIndex++
            }
        }
    }

    /**
     * Only cards with noteShowType 1 or 2 preload images.
     */
    private fun preloadCards(it: List<Any>) {
        it.forEach { item ->
            if (item is QuabeToCardData) {
                if (item.noteShowType == 1 || item.noteShowType == 2) {
                    preloadNotes(item)
                }
            }
        }
    }

    fun getVisibleSubject(): BehaviorSubject<Boolean> {
        return visibleSubject
    }

    fun removePlayerId(noteId: String) {
        playerIdMap.remove(noteId)
    }

    /**
     * Does nothing without an application. Errors are ignored, and each saved result is pushed to
     * visibleSubject.
     */
    private fun saveTrendPage(m: TrendData) {
        val application = XYUtilsCenter.getApplication()
        if (application != null) {
            TrendCacheManger.saveTrendData(application.applicationContext, m)
                    .subscribeOn(SchedulerProvider.background())
                    .subscribe({ visibleSubject.onNext(it) }, { })
        }
    }

    fun loadFeedResponse(): Observable<QuabeToResponse> {
        // First page request: no cursor, pageCount (3) items and offset 0.
        return trendModel.loadQuabeTo(null, pageCount, 0)
    }

    fun loadTopBean(): Observable<TrendTopBean> {
        return trendModel.fetchTrendTop()
    }


    /**
     * parseCards runs inside map, so cursorScore and cardOffset advance only when the response
     * arrives.
     */
    fun loadNextPage(): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        return trendModel.loadQuabeTo(cursorScore, pageSize, cardOffset)
                .map { parseCards(null, it.cards) }.map {
                    preloadCards(it)
                    refreshFeed(false, it)
                }.doAfterNext {
                    if (it.first.isEmpty()) return@doAfterNext
                    quabeToList = it.first
                }
    }

    /**
     * pageData is read when this method is called, not at subscription. The filter must come
     * before the unwrapper, because get() on an absent Optional throws.
     */
    fun refreshFromPageData(): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        return Observable.just(Optional.fromNullable(pageData)).filter(TrendResultFilter).map(TrendPageUnwrapper).subscribeOn(SchedulerProvider.background())
            .map { parseCards(it.topBean, it.feedResponse.cards) }.map { refreshFeed(true, it) }
            .doAfterNext {
                if (it.first.isEmpty()) return@doAfterNext
                quabeToList = it.first
            }
    }


    /**
     * Paging state is reset at call time, before subscription. The zip fails if either request
     * fails.
     */
    fun loadInitialFeed(): Observable<Pair<List<Any>, DiffUtil.DiffResult>> {
        cursorScore = ""
        cardOffset = 0
        trackedCards.clear()
        return Observable.zip(loadTopBean(), loadFeedResponse(), TrendPageZipper)
                .map {
                    // The save runs as a separate subscription, and its result does not delay
                    // parsing.
                    saveTrendPage(it)
                    parseCards(it.topBean, it.feedResponse.cards)
                }.map {
                    preloadCards(it)
                    refreshFeed(true, it)
                }.doAfterNext {
                    // An empty result leaves the current list in place.
                    if (it.first.isEmpty()) return@doAfterNext
                    quabeToList = it.first
                }
    }


}
