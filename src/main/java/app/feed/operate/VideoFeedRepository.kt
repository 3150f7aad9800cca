/*
 * Holds the note list of a vertical video feed and applies the changes made to it. Most calls that
 * change notes copy currentData into a new list and change copies of the affected notes. They then
 * compute a DiffUtil result against the list still in currentData, and only after that store the
 * new list. Loading goes through getLoadDataRequest, which picks a profile, collection,
 * single-note or paged recommendation query; loadCachedFeed replaces the list, getVideoFeedData
 * appends to it and loadPreviousFeed prepends to it. canLoadMore is false while isLoadingMore is
 * raised for a running load, and for good once isLoading is set, which happens after a load brings
 * no new notes or after a single-note load. Dislike lists, feedback lists and player ids are
 * cached per note, a few flags live in KeyValueStore, and the one-line methods near the end only
 * forward to the members above.
 */
package app.feed.operate

import androidx.recyclerview.widget.DiffUtil
import app.account.AccountManager
import app.entities.CommonResult
import app.core.entities.NoteActionResult
import app.feed.common.cache.VideoFeedCache
import app.feed.common.cache.VideoFeedCacheEntry
import app.matrix.config.FeatureSwitch
import app.page.session.PageSessionHelper
import platform.modules.feed.video.detail.entities.NoteGuideConfig
import app.core.matrix.note.convert.mapper.NoteFeedConverter
import app.core.matrix.feature.prop.PropInfo
import app.feed.video.entities.SaveVideoResult
import app.common.model.CommonBoardModel
import app.social.action.NoteActions
import app.social.action.UserActions
import app.network.retrofit.RetrofitManager
import app.share.ShareValidateResult
import app.utils.HashUtils
import app.utils.async.SchedulerProvider
import app.storage.KeyValueStore
import com.google.common.base.Optional
import com.lorvodex.entities.VoteStickerBean
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.minezo.model.FollowNoteModel
import com.lorvodex.matrix.notedetail.NoteDetailService
import com.lorvodex.matrix.notedetail.r10.entities.DislikeBean
import com.app.matrix.data.download.VideoDownloadInfo
import com.lorvodex.matrix.v2.nns.lottery.LotteryResponse
import com.lorvodex.matrix.v2.videofeed.VideoFeedDiffCalculator
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData
import com.lorvodex.net.api.XhsApi
import com.lorvodex.sharesdk.api.ShareOperateService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Built per feed page from the VideoFeedData passed in; outerData is a val, and most queries read
 * their ids, source and track id from it.
 */
class VideoFeedRepository constructor(val outerData: VideoFeedData) {

    /**
     * Key under which init stores the first request in VideoFeedCache, and which loadCachedFeed
     * reads in cache mode 0; getRecommendSource also reports it for notes other than the opening
     * one.
     */
    val feedSource: String = "video"
    /**
     * The list the adapter shows. Methods replace the list instead of editing it, because diff
     * compares against it, so any new caller must diff before assigning.
     */
    var currentData: List<NoteFeed> = emptyList()

    var lastRefreshTime: Long = 0

    /**
     * collectNote forwards to this model; it is a var, so a model assigned later is the one later
     * calls use.
     */
    var commonBoardModel = CommonBoardModel()

    /**
     * Signed offset set through setSlideOffset; getScrollIndex turns it into a 1-based step.
     */
    var scrollOffset: Int = 0

    /**
     * True when the page source equals either profile source from PageSessionHelper; computed
     * once, on first read.
     */
    val isFromProfile: Boolean by lazy {
        arrayOf(PageSessionHelper.selfProfileSource(), PageSessionHelper.otherProfileSource()).contains(outerData.source)
    }

    /**
     * Narrows isFromProfile to the posted tab, which decides both the query path in
     * getLoadDataRequest and videoFeedSource.
     */
    val isFromProfilePosted: Boolean by lazy {
        isFromProfile && "posted" == outerData.subSource
    }

    /**
     * Reads videoFeedSource, so a profile-posted page never counts as a collection, because its
     * source is replaced by the sub source. Example: a source of "collection" with no profile
     * match gives true.
     */
    val isFromCollection: Boolean by lazy {
        videoFeedSource == "collection"
    }

    val isMineZo: Boolean by lazy {
        outerData.source == "follow_feed"
    }

    /**
     * The source id sent with requests: the sub source for profile-posted pages, the page source
     * otherwise.
     */
    val videoFeedSource: String by lazy {
        if (isFromProfilePosted) outerData.subSource else outerData.source
    }

    /**
     * Page index for the paged recommendation query; it starts at 1 and is raised only after that
     * query emits.
     */
    private var pageNum = 1

    /**
     * Raised on subscribe and lowered on terminate for the loads in loadCachedFeed,
     * getVideoFeedData and loadPreviousFeed, so canLoadMore is false while one of them is running.
     */
    private val isLoadingMore = AtomicBoolean(false)
    /**
     * Marks the end of loading. It is set when a load adds no notes or after a single-note load,
     * and nothing in this class clears it, so canLoadMore stays false from then on.
     */
    @Volatile
    private var isLoading = false

    /**
     * When the page opened on a note bean, that note is converted and becomes the first entry,
     * carrying the playback position passed in with the page.
     */
    init {
        outerData.noteItemBean?.apply {
            id = outerData.noteId
            // Mutates the caller's bean: desc becomes the title, a newline and then the old desc,
            // and the converted note carries that text.
            desc = title + '\n' + desc
            currentData = currentData + listOf(NoteFeedConverter.convert(this, recommendTrackId ?: "").apply {
                currentVideoPosition = outerData.currentVideoPosition
            })
        }
        // The request is built now, so for profile or collection pages its cursor comes from the
        // list as it is here, holding at most the opening note; for recommendation pages it is
        // page 1.
        VideoFeedCache.put(feedSource, VideoFeedCacheEntry(getLoadDataRequest()))
    }


    /**
     * The removal runs on the background scheduler and the list is stored on the main thread.
     * position must be inside the list, or removeAt throws and the subscriber gets the error; diff
     * runs before currentData changes.
     */
    fun removeNoteAt(position: Int): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> = Observable.just(position)
            .subscribeOn(SchedulerProvider.background())
            .map {
                val list = this.getNotes()
                val notes = ArrayList(list)
                notes.removeAt(position)
                Pair(notes, diff(notes))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                this.currentData = it.first
            }

    /**
     * Returns (null, -1) when no note has the id, since getOrNull(-1) is null.
     */
    fun findNotePosition(id: String): Pair<NoteFeed?, Int> {
        val currentPosition = getNotes().indexOfFirst { it.id == id }
        return Pair(currentData.getOrNull(currentPosition), currentPosition)
    }

    fun getNoteFeed(position: Int) = currentData.getOrNull(position)

    fun getNotes() = currentData

    /**
     * Only profile-posted and collection pages with more than one note can page backwards; any
     * other page gets an absent Optional at once, with no request.
     */
    fun loadPreviousFeed(): Observable<Optional<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>>> {
        return if ((isFromProfilePosted || isFromCollection) && !outerData.isSingleNote) {
            getLoadDataRequest(isPrevious = true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // Fetched notes go before the current ones. Example: 3 current notes and 5
                        // fetched give 8, with the fetched first.
                        val list = ArrayList<NoteFeed>().also { list -> list.addAll(it) }
                        list.addAll(currentData)
                        Optional.of(Pair(list, diff(list)))
                    }
                    .doOnNext {
                        if (!it.isPresent) return@doOnNext
                        // 条数没有变化，说明没有更多数据
                        if (currentData.size == it.get().first.size) {
                            isLoading = true
                        }
                        currentData = it.get().first
                    }
                    .doOnSubscribe { isLoadingMore.compareAndSet(false, true) }
                    .doOnTerminate { isLoadingMore.compareAndSet(true, false) }
        } else {
            Observable.just(Optional.absent())
        }
    }

    /**
     * Appends the next page unless the page is a single note or canLoadMore is false; either case
     * gives an absent Optional with no request. feedbackJsonArrayStr reaches only the
     * recommendation query.
     */
    fun getVideoFeedData(feedbackJsonArrayStr: String): Observable<Optional<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>>> {
        if (outerData.isSingleNote || !canLoadMore()) {
            return Observable.just(Optional.absent())
        }
        // map and doOnNext run on the thread the request emits on, and only the subscriber is
        // moved to the main thread by the final observeOn.
        return getLoadDataRequest(false, feedbackJsonArrayStr)
                .map { note ->
                    val list = ArrayList<NoteFeed>().also { it.addAll(currentData); it.addAll(note) }
                    // diff compares the longer list with currentData before doOnNext stores it.
                    // Example: 5 current notes and 5 new ones give a diff with 5 insertions at the
                    // end.
                    Optional.of(Pair(list, diff(list)))
                }
                .doOnNext { result: Optional<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> ->
                    if (!result.isPresent) return@doOnNext
                    // 条数没有变化，说明没有更多数据
                    if (currentData.size == result.get().first.size) {
                        isLoading = true
                    }
                    currentData = result.get().first
                }
                .doOnSubscribe { isLoadingMore.compareAndSet(false, true) }
                .doOnTerminate { isLoadingMore.compareAndSet(true, false) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Picks one query by page kind, checked in this order: profile posted, collection, single
     * note, then paged recommendations. It reads currentData and pageNum when called, not when
     * subscribed, so a request built early keeps those values.
     */
    fun getLoadDataRequest(isPrevious: Boolean = false, feedbackJsonArrayStr: String = ""): Observable<List<NoteFeed>> {
        if (isFromProfilePosted) {
            // 向前取第一个的 cursorScore，向后取最后一个的
            val cursorScore = (if (isPrevious) currentData.firstOrNull() else currentData.lastOrNull())?.cursorScore ?: ""
            return XhsApi.getEdithService(NoteDetailService::class.java).queryVideoNoteDetailFeedDataForProfile(outerData.userId,
                    outerData.noteId, cursorScore, if (isPrevious) -5 else 5, getSourceId())
        }
        if (isFromCollection) {
            val cursorScore = (if (isPrevious) currentData.firstOrNull() else currentData.lastOrNull())?.cursorScore ?: ""
            return XhsApi.getEdithService(NoteDetailService::class.java).queryCollectionVideo(outerData.collectionId,
                    outerData.noteId, cursorScore, if (isPrevious) -5 else 5)
        }
        // Single-note pages always ask for page pageNum with 1 and 1, and pageNum is not raised on
        // this path.
        if (outerData.isSingleNote) {
            return XhsApi.getEdithService(NoteDetailService::class.java).queryVideoNoteDetailFeedData(outerData.noteId, pageNum,
                    1, 1, getSourceId(), outerData.extraParams, feedbackJsonArrayStr, outerData.trackId)
        }
        // The first page passes 5 and 3, later pages 5 and 2. Example: the first emission moves
        // pageNum from 1 to 2, so the next call passes page 2 with 5 and 2.
        return XhsApi.getEdithService(NoteDetailService::class.java).queryVideoNoteDetailFeedData(outerData.noteId, pageNum,
                5, if (pageNum == 1) 3 else 2, getSourceId(), outerData.extraParams, feedbackJsonArrayStr, outerData.trackId)
                .doOnNext {
                    pageNum += 1
                }
    }


    /**
     * Compares newData with currentData as it is at the moment of the call, so callers must diff
     * before they assign currentData.
     */
    private fun diff(newData: List<NoteFeed>) = DiffUtil.calculateDiff(VideoFeedDiffCalculator(newData, currentData))

    /**
     * False while a load is running, or once isLoading has marked the end.
     */
    fun canLoadMore() = !(isLoading || isLoadingMore.get())

    /**
     * Example: an offset of -3 or 3 gives 4; an offset of 0 gives 1.
     */
    fun getScrollIndex() = Math.abs(scrollOffset) + 1

    @Volatile
    var playStartTime = 0L

    /**
     * Per-note lists kept for the repository's life. A note is fetched once even when its list
     * comes back empty, because only a missing key triggers a request.
     */
    private val dislikeCache: HashMap<String, List<DislikeBean>> = hashMapOf()
    private val feedbackCache: HashMap<String, List<DislikeBean>> = hashMapOf()

    /**
     * Serves feedbackCache when it holds the note; otherwise it asks the edith service and stores
     * the items before passing them on. Results arrive on the main thread.
     */
    fun getFeedbackList(noteId: String): Observable<List<DislikeBean>> {
        return Observable.just(noteId)
                .subscribeOn(SchedulerProvider.background())
                .flatMap {
                    val list = feedbackCache[it]
                    if (list == null) {
                        XhsApi.getEdithService(NoteDetailService::class.java).getNoteDetailFeedbackList(
                                noteId, getSourceId(), outerData.trackId)
                                .map { data ->
                                    feedbackCache[noteId] = data.items
                                    data.items
                                }
                    } else {
                        Observable.just(list)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Works like getFeedbackList, but reads and writes dislikeCache and calls the main service's
     * dislike endpoint.
     */
    fun getDislikeList(noteId: String): Observable<List<DislikeBean>> {
        return Observable.just(noteId)
                .subscribeOn(SchedulerProvider.background())
                .flatMap {
                    val list = dislikeCache[it]
                    if (list == null) {
                        XhsApi.getMainService(NoteDetailService::class.java).getDislikeList(
                                noteId, getSourceId(), outerData.trackId)
                                .map { data ->
                                    dislikeCache[noteId] = data.items
                                    data.items
                                }
                    } else {
                        Observable.just(list)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * After the uncollect call succeeds, the note is copied with collected off and its count
     * lowered by one. A note no longer in the list still yields a new, unchanged list and a diff.
     * This pipeline sets no scheduler, so the list is stored on the thread the call emits on.
     */
    fun cancelCollect(noteItemBean: NoteFeed): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> =
            NoteActions().unCollectNote2(noteItemBean.id)
                    .map {
                        val note = this.getNotes()
                        val position = note.indexOfFirst { it.id == noteItemBean.id }

                        val list = ArrayList(this.getNotes())

                        if (position >= 0) {
                            val noteBean = ((list[position])).copy().apply {
                                collected = false
                                collectedCount -= 1
                            }
                            list[position] = noteBean
                        }

                        Pair(list, diff(list))
                    }
                    .doOnNext {
                        this.currentData = it.first
                    }

    /**
     * Player id per note id, filled by createPlayerIdFor and by the empty default in getPlayerId.
     */
    private val playerIdMap = hashMapOf<String, String>()


    /**
     * Hashes the current time in ms joined with the user id, so calls made in different
     * milliseconds get different inputs.
     */
    fun createPlayerId(): String {
        return HashUtils.hash("${System.currentTimeMillis()}${AccountManager.getUserInfo().userid}")
    }


    fun createPlayerIdFor(noteId: String) {
        playerIdMap[noteId] = createPlayerId()
    }


    /**
     * Returns the stored id, or else an empty string that is also stored for the note; later calls
     * return that empty string until createPlayerIdFor replaces it.
     */
    fun getPlayerId(noteId: String): String =
            playerIdMap[noteId] ?: "".apply {
                if (!playerIdMap.containsKey(noteId)) {
                    playerIdMap[noteId] = this
                }
            }

    fun recordClickTime() {
        this.lastClickTime = System.currentTimeMillis()
    }

    /**
     * True once more than 1000 ms have passed since recordClickTime; lastClickTime starts at 0, so
     * the first check is true.
     */
    fun isClickExpired() = System.currentTimeMillis() - lastClickTime > 1000

    private var lastClickTime: Long = 0

    /**
     * -1 until setVideoContinuous stores a position.
     */
    var lastPlayPosition: Long = -1


    fun getPropInfo(propId: String): Observable<PropInfo> =
            XhsApi.getMainService(NoteDetailService::class.java).getPropInfo(propId).observeOn(AndroidSchedulers.mainThread())


    /**
     * Sets nnsType from whether the matching note's next step has type 302, false when no note
     * matches. It then attaches the response to that note object in place, without copying the
     * note or producing a diff.
     */
    fun getLotteryInfo(noteId: String): Observable<LotteryResponse> =
            XhsApi.getMainService(NoteDetailService::class.java).getLotteryInfo(noteId)
                    .map {
                        it.nnsType = this.getNotes().filter { it.id == noteId }.firstOrNull()
                                ?.run { this.nextStep?.type == 302 } ?: false
                        this.getNotes().filter { it.id == noteId }.firstOrNull()
                                ?.apply {
                                    this.lotteryResponse = it
                                }
                        it
                    }.observeOn(AndroidSchedulers.mainThread())


    /**
     * Only the success flag and result of the response are kept.
     */
    fun reqLotteryRegister(lotteryId: String): Observable<NoteActionResult> =
            XhsApi.getMainService(NoteDetailService::class.java).reqLotteryRegister(lotteryId)
                    .map { NoteActionResult(it.success, it.result) }.observeOn(AndroidSchedulers.mainThread())


    /**
     * The cache mode picks the source. Mode 0 reuses the request init stored under feedSource,
     * modes 1 to 4 look up an entry under the opening note id, and any other mode, or a missing
     * entry, builds a new request. The result replaces the whole list.
     */
    fun loadCachedFeed(): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> {
        return when (FeatureSwitch.videoFeedCacheMode()) {
            0 -> {
                VideoFeedCache.get(feedSource)?.request() ?: getLoadDataRequest()
            }
            in listOf(1, 2, 3, 4) -> {
                VideoFeedCache.get(outerData.noteId)?.request() ?: getLoadDataRequest()
            }
            else -> getLoadDataRequest()
        }.map { note ->
            val note1 = ArrayList<NoteFeed>().also { it.addAll(note) }

            // The first fetched note takes the holder creation time of the current first note, or
            // 0 when the list is empty.
            note1.firstOrNull()?.apply {
                videoHolderCreateTime = currentData.getOrNull(0)?.videoHolderCreateTime ?: 0
            }

            // diff is given the fetched list, which holds the same notes as note1.
            Pair(note1, diff(note))
        }.doOnNext { result ->
            currentData = result.first
            // A single-note page loads once, because isLoading then blocks getVideoFeedData.
            if (outerData.isSingleNote) {
                isLoading = true
            }
        }
                .doOnSubscribe { isLoadingMore.compareAndSet(false, true) }
                .doOnTerminate { isLoadingMore.compareAndSet(true, false) }
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun getVideoFinishedConfig(noteId: String): Observable<CommonResult> =
            XhsApi.getEdithService(NoteDetailService::class.java).fetchVideoFinishedConfig(noteId)


    /**
     * follow also passes the note id, while unfollow passes only the user id. After either
     * succeeds, every note by that author gets a cloned user with the new state.
     */
    fun updateUserFollowed(note: NoteFeed, hasFollowed: Boolean): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> =
            (if (hasFollowed) {
                UserActions().follow(note.user.id, note.id)
            } else {
                UserActions().unfollow(note.user.id)
            }).map {
                val src = ArrayList(getNotes())
                src.forEachIndexed { index, noteFeed ->
                    if (noteFeed.user.id == note.user.id) {
                        val newUser = noteFeed.user.clone()
                        newUser.setFollowed(hasFollowed)
                        src[index] = noteFeed.copy(user = newUser)
                    }
                }
                Pair(src, diff(src))
            }
                    .doOnNext {
                        this.currentData = it.first
                    }
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * The list is taken when the method is called and rebuilt on the background scheduler. Authors
     * are matched by userId, with no network call.
     */
    fun updateUserFollowState(userId: String, followed: Boolean): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> =
            Observable.just(currentData)
                    .subscribeOn(SchedulerProvider.background())
                    .map { notes ->
                        val list = ArrayList(notes)
                        getNotes().forEachIndexed { index, noteFeed ->
                            if (noteFeed.user.id == userId) {
                                val newUser = noteFeed.user.clone()
                                newUser.setFollowed(followed)
                                list[index] = noteFeed.copy(user = newUser)
                            }
                        }
                        Pair(list, diff(list))
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        this.currentData = it.first
                    }

    /**
     * isLike false calls dislikeNote and true calls likeNote. On success the copy's liked flag is
     * set, and when unliking, likedCount is lowered by one.
     */
    fun likeNote(note: NoteFeed, isLike: Boolean): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> =
            (if (isLike.not()) {
                NoteActions().dislikeNote(note.id)
            } else {
                NoteActions().likeNote(note.id)
            }).map {
                val position = getNotes().indexOfFirst { it.id == note.id }
                val list = ArrayList(getNotes())
                if (position >= 0) {
                    val noteBean = list[position].copy().apply {
                        liked = isLike
                        if (!isLike) {
                            likedCount -= 1
                        }
                    }
                    list[position] = noteBean
                }
                Pair(list, diff(list))
            }
                    .doOnNext {
                        this.currentData = it.first
                    }

    /**
     * Sets only commentsCount on a copy of the note; a missing note leaves the list as it is.
     */
    fun updateCommentsCount(noteId: String, commentsCount: Long): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> =
            Observable.just(noteId)
                    .subscribeOn(SchedulerProvider.background())
                    .map { _ ->
                        val position = getNotes().indexOfFirst { it.id == noteId }
                        val list = ArrayList(getNotes())
                        if (position >= 0) {
                            list[position] = list[position].copy(commentsCount = commentsCount)
                        }
                        Pair(list, diff(list))
                    }
                    .doOnNext {
                        this.currentData = it.first
                    }
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends the vote, option and note ids; LinkedHashMap keeps them in that order.
     */
    fun doVote(voteId: String, voteOptionId: String, noteId: String): Observable<Pair<List<NoteFeed>, DiffUtil.DiffResult>> {
        val params = LinkedHashMap<String, String>()
        params["vote_id"] = voteId
        params["vote_option_id"] = voteOptionId
        params["note_id"] = noteId
        return XhsApi.getEdithService(NoteDetailService::class.java).noteDoVote(params)
                .map { result ->
                    val list = getNotes().toMutableList()
                    val position = list.indexOfFirst { it.id == noteId }
                    // 复制一份投票贴纸，避免直接修改旧数据
                    val video = list.getOrNull(position)?.video?.let { video ->
                        video.copy(voteStickers = list.getOrNull(position)?.video?.voteStickers
                                ?.map { it.copy() } as ArrayList<VoteStickerBean>)
                    }
                    // When the note or its video is missing, video is null, nothing is changed,
                    // and the list is stored as it was.
                    video?.voteStickers?.forEach { sticker ->
                        if (sticker.voteId == voteId) {
                            // A totalCount of -1 and an empty option id leave the sticker's own
                            // values in place; the sticker is marked voted either way.
                            if (result.totalCount != -1) {
                                sticker.totalCount = result.totalCount
                            }
                            if (result.voteOptionId.isNotEmpty()) {
                                sticker.voteOptionId = result.voteOptionId
                            }
                            sticker.alreadyVote = true
                            // Only options whose id appears in the response take its count; the
                            // others keep theirs.
                            sticker.voteOptions.forEach { option ->
                                result.voteOptions.forEach { resultOption ->
                                    if (option.optionId == resultOption.optionId) {
                                        option.count = resultOption.count
                                    }
                                }
                            }
                        }
                    }
                    list.getOrNull(position)?.copy(video = video)?.let {
                        list[position] = it
                    }
                    // diff runs on the mutable list before doOnNext stores its copy.
                    Pair(list.toList(), diff(list))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    this.currentData = it.first
                }
    }

    fun loadMoreVideoMarks(position: Int): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> {
        // An out-of-range position falls back to a blank NoteFeed so the request can still be
        // built. The lookup below finds no such note and keeps the list untouched in that case.
        val note = currentData.getOrNull(position) ?: NoteFeed()
        // Continues after the last loaded mark; the cursor is empty when the note has no marks.
        val cursorId = note.videoMarks?.items?.lastOrNull()?.cursorId ?: ""
        return XhsApi.getEdithService(NoteDetailService::class.java).getVideoMarks(note.id, cursorId)
                .observeOn(AndroidSchedulers.mainThread())
                .map { marks ->
                    // Built on the main thread from the list as it is then, with the note where it is then: a page
                    // loaded before it while the marks came moves it.
                    val list = ArrayList(getNotes())
                    val at = list.indexOfFirst { it.id == note.id }
                    if (at >= 0) {
                        // Appends the new page to a copy of the marks held when the request
                        // started, and an empty page marks them complete. A note without marks
                        // takes the response as its marks.
                        val newMarks = note.videoMarks?.copy()?.apply {
                            count = marks.count
                            val newItems = ArrayList(items)
                            newItems.addAll(marks.items)
                            items = newItems
                            if (marks.items.isEmpty()) {
                                hasLoadComplete = true
                            }
                        } ?: marks
                        list[at] = note.copy(videoMarks = newMarks)
                    }
                    Pair(list, diff(list))
                }
                .doOnNext {
                    this.currentData = it.first
                }
    }

    /**
     * bridgeType 1 fills goodsList and 3 fills swanGoodsList. Other types leave the note's goods
     * as they were but still produce a new list and diff.
     */
    fun loadBridgeGoods(note: NoteFeed): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> =
            FollowNoteModel.fetchBridgeGoods(note.id, outerData.source, outerData.trackId)
                    .map { bridgeGoods ->
                        val position = getNotes().indexOfFirst { it.id == note.id }
                        val list = ArrayList(getNotes())
                        if (position >= 0) {
                            val noteBean = list[position].copy().apply {
                                if (bridgeGoods.bridgeType == 1) {
                                    goodsList = bridgeGoods.goods as? MutableList
                                } else if (bridgeGoods.bridgeType == 3) {
                                    swanGoodsList = bridgeGoods.mini_programs as? MutableList
                                }
                            }
                            list[position] = noteBean
                        }
                        Pair(list, diff(list))
                    }
                    .doOnNext {
                        this.currentData = it.first
                    }
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Replaces the list with the caller's list as given; the diff against the old list runs on the
     * background scheduler.
     */
    fun refreshData(data: List<NoteFeed>): Observable<Pair<List<NoteFeed>, DiffUtil.DiffResult>> =
            Observable.just(data)
                    .subscribeOn(SchedulerProvider.background())
                    .map { Pair(it, diff(it)) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        this.currentData = it.first
                    }

    fun getNoteGuideConfig(noteId: String): Observable<NoteGuideConfig> =
            XhsApi.getMainService(NoteDetailService::class.java).fetchNoteGuideConfig(noteId)
                    .observeOn(AndroidSchedulers.mainThread())

    fun collectNote(noteId: String, boardId: String?): Observable<CommonResult> =
            commonBoardModel.collectNote(noteId, boardId)


    fun isUnicomKing(): Boolean {
        // False unless a value has been stored.
        return KeyValueStore.getDefault().getBoolean("isUnicomKing", false)
    }

    fun isUnicomKingShown(): Boolean {
        // True until setUnicomKingShown stores false.
        return KeyValueStore.getDefault().getBoolean("video_feed_first_show_unicom_king", true)
    }

    fun setUnicomKingShown(unicomKingShown: Boolean) {
        KeyValueStore.getDefault().putBoolean("video_feed_first_show_unicom_king", unicomKingShown)
    }


    fun isColdStart(): Boolean {
        // True until setColdStart stores false.
        return KeyValueStore.getDefault().getBoolean("video_feed_cold_start", true)
    }

    fun setColdStart(coldStart: Boolean) {
        KeyValueStore.getDefault().putBoolean("video_feed_cold_start", coldStart)
    }


    fun getSourceId() = videoFeedSource

    /**
     * Only ad notes get the page's track id; all others get null.
     */
    fun getAdTrackId(note: NoteFeed): String? {
        return if (isAdsNote(note)) {
            outerData.trackId
        } else {
            null
        }
    }

    /**
     * Both the ad id and its track id must be non-empty.
     */
    fun isAdsNote(noteFeed: NoteFeed): Boolean {
        return noteFeed.ad.id.isNotEmpty() && noteFeed.ad.adsTrackId.isNotEmpty()
    }


    fun validateShareOperate(noteId: String, functionType: String): Observable<ShareValidateResult> =
            RetrofitManager.getService(ShareOperateService::class.java).operateValidate(noteId, functionType)


    fun saveVideo(noteId: String): Observable<SaveVideoResult> =
            XhsApi.getMainService(NoteDetailService::class.java).saveVideo(noteId)


    /**
     * type is sent as the last argument of the guide request. On response the note's lead fields
     * are filled, using an empty string, 0f and an empty string when followInfo is missing.
     */
    fun updateFollowLead(note: NoteFeed, type: Int): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> =
            UserActions().getUserFollowGuide2("video_feed", getSourceId(), note.id, note.user.id, type)
                    .map { action ->
                        val position = getNotes().indexOfFirst { it.id == note.id }
                        val NotesList = ArrayList(getNotes())

                        if (position >= 0) {
                            val noteBean = ((NotesList[position])).copy().apply {
                                leadAction = action.action
                                leadDesc = action.followInfo?.videoFollowDesc ?: ""
                                videoFinishLeadTime = action.followInfo?.videoFinishLeadTime ?: 0f
                                followType = action.followInfo?.type ?: ""
                            }
                            NotesList[position] = noteBean
                        }
                        Pair(NotesList, diff(NotesList))
                    }.doOnNext {
                        this.currentData = it.first
                    }
    // The names under which the feed's controllers, presenters and trackers reach the members above.

    fun getVideoFeedData() = outerData

    /**
     * Returns outerData itself, as getTrackParams does.
     */
    fun getPageData() = outerData

    fun getTrackParams() = outerData

    fun isSingleNote() = outerData.isSingleNote

    fun isCollectionMode() = isFromCollection

    fun getNote(position: Int) = getNoteFeed(position)

    fun getNoteAt(position: Int) = getNoteFeed(position)

    fun getNoteList() = getNotes()

    fun getFeedAndPosition(noteId: String) = findNotePosition(noteId)

    /**
     * -1 when no note has the id.
     */
    fun getNoteIndex(noteId: String) = findNotePosition(noteId).second

    fun getDislikeData(noteId: String) = getDislikeList(noteId)

    fun getFeedbackData(noteId: String) = getFeedbackList(noteId)

    fun getSamePropInfo(propId: String) = getPropInfo(propId)

    fun updateLikeState(note: NoteFeed, isLike: Boolean) = likeNote(note, isLike)

    fun updateNoteVideoTime(noteId: String, commentsCount: Long) = updateCommentsCount(noteId, commentsCount)

    /**
     * Appends the next page of marks; it does not reset them.
     */
    fun refreshNoteVideoMarks(position: Int) = loadMoreVideoMarks(position)

    fun loadRelatedGoodsData(note: NoteFeed) = loadBridgeGoods(note)

    fun updateData(data: List<NoteFeed>) = refreshData(data)

    /**
     * Replaces the whole list; see loadCachedFeed.
     */
    fun loadData() = loadCachedFeed()

    /**
     * Returns an absent Optional when loading is blocked or the page is a single note.
     */
    fun loadMore(feedbackJsonArrayStr: String) = getVideoFeedData(feedbackJsonArrayStr)

    fun loadPrevious() = loadPreviousFeed()

    fun deleteNoteByPos(position: Int) = removeNoteAt(position)

    fun syncFollowStatus(userId: String, followed: Boolean) = updateUserFollowState(userId, followed)

    fun loadGuideInfo(noteId: String) = getNoteGuideConfig(noteId)

    /**
     * An empty string until createPlayerIdFor runs for the note.
     */
    fun getPlaySessionId(noteId: String) = getPlayerId(noteId)

    /**
     * Asks the back end to save [noteId]'s video; once it agrees, the video's own address is ready to download. The
     * answer or refusal comes on the main thread, where the page's handlers show it.
     */
    fun getVideoDownloadInfo(noteId: String): Observable<VideoDownloadInfo> = saveVideo(noteId)
            .map { VideoDownloadInfo(2, findNotePosition(noteId).first?.video?.url ?: "") }
            .observeOn(AndroidSchedulers.mainThread())

    fun getScrollStep() = getScrollIndex()

    fun getSlideOffset() = scrollOffset

    fun setSlideOffset(offset: Int) {
        scrollOffset = offset
    }

    fun getStartTime() = playStartTime

    fun setStartTime(time: Long) {
        playStartTime = time
    }

    fun getVideoContinuous() = lastPlayPosition

    fun setVideoContinuous(position: Long) {
        lastPlayPosition = position
    }

    fun recordInteraction() = recordClickTime()

    /**
     * True when more than 1000 ms have passed since recordInteraction.
     */
    fun canSingleClick() = isClickExpired()

    fun isWangCardUser() = isUnicomKing()

    fun shouldShowWangCardToast() = isUnicomKingShown()

    fun setShouldShowWangCardToast(show: Boolean) = setUnicomKingShown(show)

    /**
     * videoDuration goes to updateFollowLead as its type argument.
     */
    fun requestFollowLead(note: NoteFeed, videoDuration: Int) = updateFollowLead(note, videoDuration)

    /** Collects [note] into the default board; the list that comes back shows it collected, with one collect more. */
    fun requestCollect(note: NoteFeed): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> =
            collectNote(note.id, null)
                    .map { updateNote(note.id) { collected = true; collectedCount += 1 } }
                    .observeOn(AndroidSchedulers.mainThread())

    /** Sets the collect count of note [noteId] (the comment list's collect changed it). */
    fun updateCollectCount(noteId: String, collectedCount: Long): Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> =
            Observable.just(noteId)
                    .subscribeOn(SchedulerProvider.background())
                    .map { updateNote(noteId) { this.collectedCount = collectedCount } }
                    .observeOn(AndroidSchedulers.mainThread())

    /** A new list with a changed copy of note [noteId] (the old list keeps its note, for the diff), kept as the current one. */
    private fun updateNote(noteId: String, change: NoteFeed.() -> Unit): Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult> {
        // Runs on the caller's thread: the network thread for requestCollect, the background
        // scheduler for updateCollectCount.
        val list = ArrayList(getNotes())
        val position = list.indexOfFirst { it.id == noteId }
        if (position >= 0) {
            list[position] = list[position].copy().apply(change)
        }
        // diff must run before currentData is replaced; afterwards it would compare the list with
        // itself and report no change.
        val result = Pair(list, diff(list))
        currentData = list
        return result
    }

    /** How far the video of the note on screen has played, in ms, as its item last reported it. */
    private var playProgress = 0L

    /** How far the feed's first video has played, in ms, as its item last reported it. */
    var firstVideoProgress = 0L
        /**
         * Written only through updateFirstVideoProgress.
         */
        private set

    fun updatePlayProgress(progress: Long) {
        playProgress = progress
    }

    fun updateFirstVideoProgress(progress: Long) {
        firstVideoProgress = progress
    }

    fun getPlayedTime() = playProgress

    fun getPlayTime() = getPlayedTime()

    /** The source a note is tracked under: the page's own for the note it opened on, the feed's for those it brought after it. */
    fun getRecommendSource(noteId: String) = if (noteId == outerData.noteId) outerData.source else feedSource

    /** Whether a wide video stays upright on entering full screen instead of turning to landscape (a setting, off unless set). */
    fun isAutoLandscapeDisabled() = KeyValueStore.getDefault().getBoolean(AUTO_LANDSCAPE_DISABLED_KEY, false)

    companion object {
        // isAutoLandscapeDisabled reads this key from the default store, with false as the
        // default.
        const val AUTO_LANDSCAPE_DISABLED_KEY = "video_feed_auto_landscape_disabled"
    }
}
