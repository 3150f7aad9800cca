/*
 * Runs a scrolling feed of note cards for one tag: it loads pages from repo, applies each result
 * to the adapter as a new list plus a DiffUtil diff, and answers the card actions declared by
 * NoteActionHost, such as like, collect, follow, comments, share, music, lottery and next-step
 * links. onAttach wires the presenter's RecyclerView first and only then requests the first page:
 * the scroll-state stream, the load-more stream, the image-gallery action stream, and the
 * exposure, impression, music and volume helpers. Scroll idle and drag states start or pause
 * video, live and music playback on the visible cards. Shared mutable state links the methods:
 * loadFailed feeds the load-more condition, collectInProgress blocks repeated collect taps, and
 * hasPlayingMusic, pendingMusicPosition and currentVolume carry playback state between callbacks.
 * Every lateinit field must be injected before attach, and handlers that reach a feed item read
 * noteList[0], so each FriendPostFeed needs at least one note.
 */
package com.lorvodex.matrix.v2.quabeto

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import com.uber.autodispose.ScopeProvider
import app.account.AccountManager
import app.impression.ImpressionHelper
import app.impression.isViewVisible as isVisibleWithRatio
import com.lorvodex.android.xhscomm.router.Routers
import app.modules.monitor.mainlink.MainLinkTracker
import app.modules.monitor.mainlink.MainLinkPage
import app.framework.BaseController
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.CommentBean
import com.lorvodex.entities.ImageBean
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog
import com.lorvodex.matrix.R
import com.lorvodex.matrix.base.configs.MatrixConfigs
import com.lorvodex.matrix.base.net.request.RequestDsl
import app.error.ErrorLogger as MatrixLog
import com.lorvodex.matrix.base.utils.media.MatrixMusicPlayerImpl
import com.lorvodex.matrix.base.utils.music.MusicPlayHelper
import com.lorvodex.matrix.base.utils.music.MusicStateEvent
import com.lorvodex.matrix.common.titlebar.action.AvatarAction
import com.lorvodex.matrix.common.titlebar.action.FollowAction
import com.lorvodex.matrix.common.titlebar.action.LiveAvatarAction
import com.lorvodex.matrix.common.titlebar.action.MenuAction
import com.lorvodex.matrix.common.titlebar.action.NoteAction
import com.lorvodex.matrix.dialog.FollowDialogHelper
import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean
import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBinder
import com.lorvodex.matrix.feed.item.action.CommentPayload
import com.lorvodex.matrix.feed.item.action.callback.NoteActionHost
import com.lorvodex.matrix.feed.item.action.event.TitleBarFollowEvent
import com.lorvodex.matrix.feed.item.action.event.TitleBarMenuEvent
import com.lorvodex.matrix.feed.item.action.event.TitleBarNoteEvent
import com.lorvodex.matrix.feed.item.action.event.TitleBarUserEvent
import com.lorvodex.matrix.feed.item.payload.MusicPlayPayload
import com.lorvodex.matrix.feed.item.payload.MusicStatePayload
import com.lorvodex.matrix.feed.item.track.FeedActionDispatcher
import com.lorvodex.matrix.feed.item.track.StickerTrackUtils
import com.lorvodex.matrix.feed.item.volume.VolumeObserver
import app.filter.FilterLauncher
import com.lorvodex.matrix.follow.doublerow.itembinder.LiveSingleMineZoItemBinder
import com.lorvodex.redplayer.widget.RedFeedVideoWidget as SingleMineZoLiveWidget
import com.lorvodex.redplayer.widget.RedFeedVideoWidget as SingleMineZoVideoWidget
import com.lorvodex.matrix.minezo.NewNoteCommentActivity
import com.lorvodex.matrix.minezo.entities.FollowLive
import com.lorvodex.matrix.minezo.entities.FriendPostFeed
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.minezo.fromMain.HashTagLinkHandler
import com.lorvodex.matrix.minezo.widgets.CollectSuccessTipView
import com.lorvodex.matrix.minezo.widgets.CollectToBoardPopWindow
import app.lib.notes.entities.collect.CollectBoardInfo
import app.lib.matrix.entities.collect.CollectNoteInfo
import app.core.matrix.note.convert.mapper.NoteFeedConverter
import com.lorvodex.matrix.note.image.sticker.StickerLayoutHelper
import com.lorvodex.matrix.note.tipview.TipViewDismissAction
import com.lorvodex.matrix.note.tipview.TipViewMoveToBoardAction
import com.lorvodex.matrix.note.tipview.TipViewShowBoardAction
import com.lorvodex.matrix.v2.card.event.CommentClickEvent
import com.lorvodex.matrix.v2.card.event.FilterClickEvent
import com.lorvodex.matrix.v2.card.event.ImageClickEvent
import com.lorvodex.matrix.v2.card.event.ImageIdleEvent
import com.lorvodex.matrix.v2.card.event.ImageLongClickEvent
import com.lorvodex.matrix.v2.card.event.ImageSelectEvent
import com.lorvodex.matrix.v2.card.event.ImageStickerClickEvent
import com.lorvodex.matrix.v2.card.event.MusicClickInfo
import com.lorvodex.matrix.v2.card.event.StickerShowEvent
import com.lorvodex.matrix.v2.nextstep.NextStepHandler
import com.lorvodex.matrix.v2.nns.lottery.LotteryDialog
import com.lorvodex.matrix.v2.nns.lottery.LotteryResponse
import com.lorvodex.matrix.v2.nns.music.MusicController
import com.lorvodex.matrix.v2.nns.music.MusicDialog
import com.lorvodex.matrix.v2.notedetail.saveimage.SaveImageDialog
import app.widgets.toast.ToastUtils as MatrixToast
import quabeto.args.TrendArguments
import matrix.minezo.exposure.ExposureTracker as ExposureHelper
import com.lorvodex.matrix.v2.quabeto.helper.MusicHelper
import app.trend.feed.QuabeToPresenter as QuabeToRepo
import app.core.matrix.feature.quabeto.QuabeToPresenter
import matrix.trendfeed.builder.QuabeToLinker
import com.lorvodex.matrix.v2.quabeto.track.IMineZoNoteTrack
import com.lorvodex.matrix.v2.quabeto.utils.QuabeToTrackUtils
import com.lorvodex.matrix.v2.videofeed.commentdialog.VideoCommentListDialog
import com.lorvodex.model.LiveState
import com.app.utils.tools.NetworkTypeUtils as NetStateUtils
import com.lorvodex.pages.MusicPage
import com.lorvodex.pages.NoteDetailV2Page
import com.lorvodex.pages.Page
import com.lorvodex.pages.VideoFeedV2Page
import com.lorvodex.pages.toBundle
import com.lorvodex.player.manager.VideoPlayerManager
import com.lorvodex.redplayer.widget.RedBaseVideoWidget
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import com.lorvodex.sharesdk.entrance.ImageShareConfig
import com.lorvodex.sharesdk.entrance.ImageShareEntrance
import com.lorvodex.sharesdk.entrance.NoteShareEntrance
import com.lorvodex.tags.library.entity.ImageStickerData
import com.lorvodex.tags.library.event.CapaStickerClickEvent
import com.lorvodex.tags.library.sticker.widget.CapaScaleView
import app.widgets.toast.ToastUtils as XhsToast
import app.utils.async.SchedulerProvider as AsyncSchedulers
import com.lorvodex.utils.core.ScreenUtils
import app.impression.isViewVisible
import app.utils.ext.runIf as runIfTrue
import app.utils.view.ViewUtils2.show as showView
import app.core.utils.rx.subscribeWithScope
import app.image.fresco.loadMore
import com.lorvodex.widgets.recyclerviewwidget.HorizontalRecyclerView
import com.lorvodex.xhstheme.arch.BaseActivity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Most subscriptions pass this controller as the scope to subscribeWithScope; the per-dialog
 * comment-count subjects pass ScopeProvider.UNBOUND instead. Positions arriving from cards are
 * adapter positions, resolved through getFeedItem, which returns null for anything that is not a
 * FriendPostFeed, so most handlers return early for load-more, live or out-of-range rows.
 */
@SuppressLint("ClassTooLong")
class QuabeToController : BaseController<QuabeToPresenter, QuabeToController, QuabeToLinker>(), NoteActionHost {

    lateinit var adapter: MultiTypeAdapter
    /**
     * Stream of raw card and title-bar events; setupAdapterAndRecycler maps it through
     * mapTitleBarAction and handles the result on the main thread in onImageGalleryActions.
     */
    lateinit var imageGalleryActionSubject: PublishSubject<Any>
    /**
     * Feed data source: its like, follow, collect, music and page calls emit the new item list
     * paired with a DiffUtil result, which dispatchUpdatesToRecyclerView applies.
     */
    lateinit var repo: QuabeToRepo
    /**
     * Supplies tagId and title for page tracking and the title bar, and pinNoteId for follow
     * tracking.
     */
    lateinit var quabeToArguments: TrendArguments
    lateinit var activity: XhsActivity
    /**
     * Receives actions from the tip view shown after a direct collect; onAttach subscribes to it
     * only when direct collect is enabled, and onCollectSuccessTipViewActions handles each action.
     */
    lateinit var collectSuccessTipViewActions: PublishSubject<Any>
    /**
     * Injected object whose noteId and noteImage are overwritten in place on every direct collect
     * rather than replaced.
     */
    lateinit var collectNoteInfo: CollectNoteInfo

    /**
     * Lazy, but first used during setupViews inside onAttach. quabeToArguments must therefore be
     * set before attach.
     */
    val pageTrack: QuabeToTrackUtils by lazy {
        QuabeToTrackUtils(quabeToArguments.tagId, quabeToArguments.title)
    }
    /**
     * Same object as pageTrack, seen through the IMineZoNoteTrack interface; the note-level
     * tracking calls in this controller go through it, so using it also creates pageTrack.
     */
    val mineZoNoteTrack: IMineZoNoteTrack by lazy { pageTrack }

    /**
     * Fallback for gallery actions that onImageGalleryActions does not match, including the mapped
     * title-bar actions such as AvatarAction, NoteAction, MenuAction and FollowAction.
     */
    private val actionDispatcher = FeedActionDispatcher(this)
    /**
     * The no-argument Handler binds to the looper of the thread that builds the controller;
     * notifyItemsChangedDelayed posts to it and onDetach drops every pending post.
     */
    private val mainHandler = Handler()
    /**
     * Value handed to the RecyclerView load-more stream. logWhenError and handleFeedResult set it
     * to true, and loadMore clears it right after starting the next request.
     */
    private var loadFailed = false
    private var collectInProgress = false
    private var impressionHelper: ImpressionHelper<String>? = null
    private var scrollPlayHelper: ExposureHelper? = null
    private var musicHelper: MusicHelper? = null
    private var volumeObserver: VolumeObserver? = null
    /**
     * Epoch seconds, as a Float, of the last video progress report; trackVideoPlayTime sends it as
     * the start time, and it stays 0 until the first progress report.
     */
    private var lastActionTime = 0f
    /**
     * Wall-clock millis at onAttach; onDetach subtracts it to report how long the page was
     * attached.
     */
    private var attachTime: Long = 0
    /**
     * Handed to each MusicDialog; every status it emits updates the music state of the card at
     * pendingMusicPosition.
     */
    private val musicStatusSubject: PublishSubject<MusicController.DialogMusicStatus> = PublishSubject.create()
    /**
     * True after updateVisibleItems asked a card to play music; that method clears it when it
     * calls MusicPlayHelper.stop.
     */
    private var hasPlayingMusic = false
    /**
     * Adapter position of the card whose music dialog was opened last; 0 until a dialog opens.
     */
    private var pendingMusicPosition = 0
    /**
     * Last read system music volume. Starting at 0 means the first non-zero reading is treated as
     * an unmute and refreshes the cards.
     */
    private var currentVolume = 0
    /**
     * Handed to every LotteryDialog; as a BehaviorSubject it replays the latest response to each
     * new subscriber, and updateLotteryResponse pushes refreshed responses into it.
     */
    private val lotteryResponseSubject: BehaviorSubject<LotteryResponse> = BehaviorSubject.create()

    /**
     * Views and streams are set up before loadFirstPage, so the refresh indicator, scroll and
     * load-more streams exist when the first page arrives; attachTime is taken once the first
     * request has been started, not finished.
     */
    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        setupViews()
        loadFirstPage()
        pageTrack.trackPageView()
        attachTime = System.currentTimeMillis()
        // The tip-view action stream only matters for the direct-collect path, which is the only
        // code here that passes it to CollectSuccessTipView.
        if (MatrixConfigs.isDirectCollectEnabled()) {
            collectSuccessTipViewActions.subscribeWithScope(this, { onCollectSuccessTipViewActions(it) })
        }
    }

    /**
     * Reports the attached duration first, then releases the music, exposure and impression
     * helpers.
     */
    override fun onDetach() {
        super.onDetach()
        pageTrack.trackPageEnd(System.currentTimeMillis() - attachTime)
        musicHelper?.release()
        scrollPlayHelper?.stopTracking()
        impressionHelper?.unbind()
        // Passing null removes all callbacks and messages, so a queued notifyItemsChangedDelayed
        // cannot touch the adapter after detach.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Sets the title from the arguments and finishes the host when the left icon is clicked; the
     * cast throws if activity is not a BaseActivity.
     */
    fun bindTitleAndClose() {
        presenter.setTagBarTitle(quabeToArguments.title)
        presenter.leftIconClicks().subscribeWithScope(this, {
            (activity as BaseActivity).finish()
        })
    }

    fun observeMusicStatus() {
        musicStatusSubject.subscribeWithScope(this, { onMusicStatusChanged(it) })
    }

    /**
     * Registers the load-more row binder, binds the adapter to the presenter, then subscribes the
     * list streams; setupTrackers runs last because its helpers need the bound RecyclerView and
     * adapter.
     */
    fun setupAdapterAndRecycler() {
        adapter.apply {
            linker?.bindEvents()
            register(MatrixLoadMoreItemBean::class, MatrixLoadMoreItemBinder())
        }
        presenter.bindAdapter(adapter)
        // Each scroll-state value goes to processScrollStateChange; errors are only logged.
        presenter.getRecyclerView().scrollStateChanges()
            .subscribeWithScope(this, { processScrollStateChange(it) }, { MatrixLog.logError(it) })
        // The lambda returns loadFailed's current value whenever the stream evaluates it, so
        // changes made by logWhenError, handleFeedResult and loadMore take effect without
        // resubscribing; each emission starts loadMore.
        presenter.getRecyclerView().loadMore(1) { loadFailed }
            .subscribeWithScope(this, { loadMore() }, { MatrixLog.logError(it) })
        // Title-bar events become action objects first, and handling moves to the main thread
        // because the handlers touch views and the adapter.
        imageGalleryActionSubject.map { mapTitleBarAction(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithScope(this, { onImageGalleryActions(it) })
        setupTrackers()
    }

    /**
     * Order matters: the refresh action is bound first, then the title, the list streams and the
     * music-status stream; all of it runs from onAttach before any data loads.
     */
    fun setupViews() {
        presenter.bindRefreshAction { loadFirstPage() }
        bindTitleAndClose()
        setupAdapterAndRecycler()
        observeMusicStatus()
    }

    /**
     * A first page counts as a refresh: it shows the refresh indicator and may chain one more
     * page, as loadFeedData describes.
     */
    fun loadFirstPage() {
        loadFeedData(true)
    }

    fun getStickerView(layout: FrameLayout): CapaScaleView {
        // The sticker view is cached in the container's tag after the first lookup.
        val stickerView = layout.tag as? CapaScaleView
            ?: (layout.findViewById<View>(R.id.photoFloatingStickerView) as CapaScaleView?).also { layout.tag = it }
        // The lookup result is nullable, so a container without photoFloatingStickerView makes
        // this cast throw instead of returning null; a tag that is not a CapaScaleView falls back
        // to the lookup and is overwritten.
        return stickerView as CapaScaleView
    }

    /**
     * Turns title-bar events into action objects; anything else passes through unchanged to
     * onImageGalleryActions. Example: a TitleBarUserEvent at a position whose feed user has
     * liveState equal to LiveState.LIVE.value becomes a LiveAvatarAction with the live user id,
     * link, room id, index and the feed's trackId; any other state, or a position that is not a
     * feed item, gives AvatarAction(position).
     */
    fun mapTitleBarAction(action: Any): Any {
        return when (action) {
            is TitleBarUserEvent -> {
                val feed = getFeedItem(action.position) ?: return AvatarAction(action.position)
                val live = feed.user.live
                if (live.liveState == LiveState.LIVE.value) {
                    LiveAvatarAction(live.userId, live.liveLink, live.roomId, live.index, feed.trackId)
                } else {
                    AvatarAction(action.position)
                }
            }
            is TitleBarNoteEvent -> NoteAction(action.position)
            is TitleBarMenuEvent -> MenuAction(action.position)
            is TitleBarFollowEvent -> FollowAction(action.position)
            else -> action
        }
    }

    /**
     * Stores the current time in lastActionTime before reporting, so the next trackVideoPlayTime
     * call uses this moment as its start; integer division drops the milliseconds before
     * conversion, so 1,700,000,000,987 ms gives 1700000000.
     */
    override fun trackVideoProgress(position: Int, progress: Double, type: Int, duration: Long?) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        lastActionTime = (System.currentTimeMillis() / 1000).toFloat()
        mineZoNoteTrack.trackVideoProgress(
                feed.friendPostFeedIndex,
                note.id,
                note.type,
                note.user.id,
                progress,
                lastActionTime,
                type
        )
    }

    /**
     * Reports a touch on a video card with the feed's trackId and the touch duration; nothing is
     * stored.
     */
    override fun trackVideoInteraction(position: Int, x: Float, y: Float, duration: Int) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        mineZoNoteTrack.trackVideoInteraction(
                feed.friendPostFeedIndex,
                note.id,
                note.type,
                note.user.id,
                feed.trackId,
                y,
                x,
                duration
        )
    }

    /**
     * Reports a play-time segment from lastActionTime, which is the last progress report or 0
     * before any, to now, both in seconds.
     */
    override fun trackVideoPlayTime(position: Int, playEvent: Int) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        val now = (System.currentTimeMillis() / 1000).toFloat()
        mineZoNoteTrack.trackVideoPlayTime(
                feed.friendPostFeedIndex,
                note.id,
                note.type,
                note.user.id,
                lastActionTime,
                now,
                playEvent,
                feed.trackId
        )
    }

    /**
     * Opens the detail page from a card tap: the note is converted to a NoteItemBean carrying the
     * feed's trackId, the click is tracked, and openNoteDetail gets the tap time and adapter
     * position with showTitle false and image index 0.
     */
    override fun openNoteFromFeed(position: Int, clickTimestamp: Long) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        val noteItemBean = NoteFeedConverter.convert(note, feed.trackId)
        mineZoNoteTrack.trackNoteClick(position, note.id, feed.trackId, note.user.id, note.type)
        openNoteDetail(noteItemBean, false, clickTimestamp = clickTimestamp, position = position)
    }

    override fun onLiveEntered(position: Int, userId: String, liveId: String, link: String) {
    }

    /**
     * Sends the like toggle and, when the result arrives, reports it by origin before applying the
     * new list. A button tap (fromLikeAction false) reports trackLikeResult for both like and
     * unlike; a gesture like reports the double-tap or gesture success event; a gesture unlike
     * reports nothing. The feed is looked up again at result time, so a position that no longer
     * holds a feed item skips tracking but still applies the update. Errors go to logWhenError,
     * which also sets loadFailed.
     */
    fun updateLike(position: Int, noteId: String, like: Boolean, isDoubleTap: Boolean = false, fromLikeAction: Boolean = false) {
        repo.toggleLike(position, noteId, like).subscribeWithScope(this, { result ->
            if (!fromLikeAction) {
                val feed = getFeedItem(position)
                if (feed != null) {
                    val note = feed.noteList[0]
                    mineZoNoteTrack.trackLikeResult(position, note.id, feed.trackId, note.type, note.user.id, like)
                }
            } else if (like) {
                val feed = getFeedItem(position)
                if (feed != null) {
                    val note = feed.noteList[0]
                    if (isDoubleTap) {
                        mineZoNoteTrack.trackDoubleTapLikeSuccess(position, note.id, feed.trackId, note.type, note.user.id)
                    } else {
                        mineZoNoteTrack.trackLikeGestureSuccess(position, note.id, feed.trackId, note.type, note.user.id)
                    }
                }
            }
            dispatchUpdatesToRecyclerView(result)
        }, { logWhenError(it) })
    }

    /**
     * isNewVersion chooses the full-screen comment activity; otherwise the bottom-sheet comment
     * dialog opens, which also tracks the click.
     */
    override fun openComments(position: Int, isNewVersion: Boolean) {
        if (isNewVersion) {
            showNewCommentActivity(position)
            return
        }
        showCommentDialog(position)
    }

    /**
     * Lays out and shows one image's floating stickers in the container's cached sticker view.
     * hasFloating is null when the image has no sticker data, and only true counts, so null and
     * false both leave the view cleared and hidden from further changes.
     */
    fun showStickers(layout: FrameLayout, note: NoteFeed, imageIndex: Int) {
        val stickerView = getStickerView(layout)
        val stickerData = getImageStickerData(note, imageIndex)
        val hasFloating: Boolean? = stickerData?.stickers?.floating?.isNotEmpty()
        if (hasFloating == true) {
            val width = ScreenUtils.getScreenWidth()
            // The height derives from the screen width and the first image's aspect ratio, with
            // 0.75f and 2.0f passed through to calculateImageHeight, so it is the same for every
            // imageIndex.
            val height = StickerLayoutHelper.calculateImageHeight(width, note.getImageActualRation(0), 0.75f, 2.0f)
            StickerLayoutHelper.resizeStickerView(note.imageList, stickerView, imageIndex, width, height)
        }
        // Cleared on every call, so stickers from a previously shown image are removed even when
        // this image has none.
        stickerView.clearPages()
        if (hasFloating == true) {
            // The non-null assertions hold because hasFloating being true implies stickerData and
            // its stickers were both non-null.
            val stickers = stickerData!!.stickers!!
            stickerView.setFloatingStickers(stickers.floating, false)
            stickerView.bringToFront()
            showView(stickerView)
        }
    }

    /**
     * Runs when the user starts dragging: it pauses the video widget of every visible card whose
     * first note is a video, then checks the card just above the first visible one. Example: with
     * positions 4 to 6 visible and videos at 4 and 6, both are paused, then position 3 is
     * examined.
     */
    fun recyclerViewPlayVideo(recyclerView: RecyclerView) {
        val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val firstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition and findLastVisibleItemPosition return NO_POSITION (-1)
        // when nothing is laid out.
        if (lastVisible < 0 || firstVisible < 0) {
            return
        }
        for (position in firstVisible..lastVisible) {
            val type = getFeedItem(position)?.noteList?.first()?.type
            runIfTrue(type == "video") {
                recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                        ?.findViewById<SingleMineZoVideoWidget>(R.id.videoWidget)?.pause()
            }
        }
        // The card above the first visible one may still be partly on screen. A FriendPostFeed
        // there ends the method after its video check; a FollowLive there is paused only if its
        // holder exists, is attached and is visible.
        if (firstVisible >= 1) {
            val previous = adapter.items.getOrNull(firstVisible - 1)
            if (previous is FriendPostFeed) {
                runIfTrue(previous.noteList.first().type == "video") {
                    recyclerView.findViewHolderForAdapterPosition(firstVisible - 1)?.itemView
                            ?.findViewById<SingleMineZoVideoWidget>(R.id.videoWidget)?.pause()
                }
                return
            }
            if (previous is FollowLive) {
                val holder = recyclerView.findViewHolderForAdapterPosition(firstVisible - 1)
                if (holder != null && holder.itemView.isAttachedToWindow && isViewVisible(holder.itemView)) {
                    val liveWidget: RedBaseVideoWidget? = holder.itemView.findViewById<SingleMineZoLiveWidget>(R.id.liveWidget)
                    liveWidget?.pause()
                }
            }
        }
    }

    /**
     * Sends the follow change for user.isFollowed and, on the main thread, reports success as
     * follow or unfollow by reading user.isFollowed at result time, then applies the new list; the
     * pinned note id from the arguments goes with each event.
     */
    fun followUser(user: BaseUserBean, position: Int, note: NoteFeed) {
        repo.updateFollowState(user.isFollowed, user.id, position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithScope(this, {
                    if (user.isFollowed) {
                        mineZoNoteTrack.trackFollowSuccess(position, note.id, note.type, user.id, quabeToArguments.pinNoteId)
                    } else {
                        mineZoNoteTrack.trackUnfollowSuccess(position, note.id, note.type, user.id, quabeToArguments.pinNoteId)
                    }
                    dispatchUpdatesToRecyclerView(it)
                })
    }

    /**
     * Uri.parse then toString gives the key string used for both the Fresco main disk cache
     * lookup, through a SimpleCacheKey, and SaveImageDialog. The filter drops false, so the
     * subscriber only runs with true. With image sharing disabled, SaveImageDialog opens; with it
     * enabled, ImageShareEntrance opens at imagePosition with 6 as the source, but only when a
     * note was given.
     */
    override fun saveImage(imageInfo: ImageBean, imagePosition: Int, user: BaseUserBean, note: NoteFeed?) {
        val imageUrl = Uri.parse(imageInfo.url).toString()
        val imagePipelineFactory = Fresco.getImagePipelineFactory()
        val resource = imagePipelineFactory.diskCachesStoreSupplier.get().mainFileCache.getResource(com.facebook.cache.common.SimpleCacheKey(imageUrl))
        // Only images that are already in the disk cache can be saved or shared.
        Observable.just((resource as? com.facebook.binaryresource.FileBinaryResource) != null)
                .filter { it }
                .subscribeWithScope(this, { cached ->
                    if (cached) {
                        if (!ImageShareConfig.isEnabled()) {
                            (SaveImageDialog(activity, imageInfo, user, imageUrl) as XhsBottomSheetDialog).show()
                        } else if (note != null) {
                            ImageShareEntrance(activity, NoteFeedConverter.convert(note), 6).show(imagePosition)
                        }
                    }
                }, { MatrixLog.logError(it) })
    }

    /**
     * Routes to one of two detail pages by note type. A video note opens VideoFeedV2Page with
     * request code 1, the ad trackId only for ads and -1.0f as the width-height ratio when
     * videoInfo is missing; any other type opens the portrait feed with index as a string. The
     * same open transition is applied after either route.
     */
    fun openNoteDetail(noteItemBean: NoteItemBean, showTitle: Boolean, index: Int = 0, clickTimestamp: Long = -1L, position: Int = -1) {
        if (noteItemBean.type == "video") {
            val page: Page = VideoFeedV2Page(
                    noteItemBean.id,
                    "trend_feed",
                    clickedTime = System.currentTimeMillis(),
                    adsTrackId = if (noteItemBean.isAd) noteItemBean.trackId else "",
                    noteItemBean = noteItemBean,
                    videoWHRatio = noteItemBean.videoInfo?.whRatio ?: -1.0f,
                    clickTimestamp = clickTimestamp,
                    currentNotePos = position,
                    sourceType = "single"
            )
            // Main-link tracking starts only on the video feed route.
            MainLinkTracker.startLink(MainLinkPage.MAIN_LINK_VIDEO_FEED)
            Routers.build(page.url)
                    .with(page.toBundle())
                    .withParcelable("note", noteItemBean)
                    .open(activity, 1)
        } else {
            val bundle = NoteDetailV2Page(
                    noteItemBean.id,
                    "trend_feed",
                    index.toString(),
                    "",
                    note = noteItemBean,
                    showTitle = showTitle
            ).toBundle()
            Routers.build("xhsdiscover://portrait_feed")
                    .with(bundle)
                    .withString("key_raw_url", "xhs://portrait_feed")
                    .withParcelable("note_bean", noteItemBean)
                    .open(activity)
        }
        activity.overridePendingTransition(R.anim.matrix_activity_open_enter, R.anim.matrix_activity_open_exit)
    }

    /**
     * Fetches the lottery info, stores it on the note through updateLotteryResponse, joins the
     * lottery when the response says the user has not joined, and shows the dialog.
     */
    fun showLotteryDialog(note: NoteFeed) {
        val requestDsl = RequestDsl()
        requestDsl.bindScope(this)
        requestDsl.request { repo.fetchLotteryInfo(note.id) }
        requestDsl.onSuccess { response: LotteryResponse ->
            updateLotteryResponse(note, response)
            // Read back from the note, which updateLotteryResponse has just set to this response,
            // so it is non-null here.
            val lotteryResponse = note.lotteryResponse
            if (lotteryResponse != null) {
                if (!lotteryResponse.hasJoinLottery) {
                    joinLottery(lotteryResponse.lotteryId)
                }
                LotteryDialog(activity, lotteryResponse, lotteryResponseSubject).show()
            }
        }
        requestDsl.execute()
    }

    /**
     * Entered after a 302 next step has stored a response on the note; without one it does
     * nothing. Each task is tagged with source "quabeTo" and the position before any branch, and
     * status 2 shows the matrix_lottery_end_toast string instead. Example: on the first tap,
     * handleNextStep fetches, updateLotteryResponse stores without emitting because the flag is
     * still true, and this method clears the flag and shows the stored response; on a second tap
     * the fetch emits into lotteryResponseSubject and showLotteryDialog fetches once more.
     */
    fun handleLottery(note: NoteFeed, position: Int) {
        val lotteryResponse = note.lotteryResponse ?: return
        for (task in lotteryResponse.lotteryTasks) {
            task.source = "quabeTo"
            task.notePosition = position
        }
        if (lotteryResponse.lotteryStatus == 2) {
            XhsToast.show(activity.getString(R.string.matrix_lottery_end_toast))
            return
        }
        if (note.isLotteryDetailFirstClick) {
            note.isLotteryDetailFirstClick = false
            if (!lotteryResponse.hasJoinLottery) {
                joinLottery(lotteryResponse.lotteryId)
            }
            lotteryResponse.nnsType = note.nextStep?.type == 302
            LotteryDialog(activity, lotteryResponse, lotteryResponseSubject).show()
            return
        }
        showLotteryDialog(note)
    }

    /**
     * nnsType records whether the note's next step is type 302. The response is pushed to
     * lotteryResponseSubject only after the first detail click, so its subscribers get refreshed
     * data; the note keeps the latest response either way.
     */
    fun updateLotteryResponse(note: NoteFeed, response: LotteryResponse) {
        response.nnsType = note.nextStep?.type == 302
        if (!note.isLotteryDetailFirstClick) {
            lotteryResponseSubject.onNext(response)
        }
        note.lotteryResponse = response
    }

    /**
     * 0 and 1 are RecyclerView's SCROLL_STATE_IDLE and SCROLL_STATE_DRAGGING: idle starts playback
     * on visible cards, dragging pauses it; settling (2) and null do nothing.
     */
    fun processScrollStateChange(state: Int?) {
        if (state == 0) {
            updateVisibleItems(presenter.getRecyclerView())
        } else if (state == 1) {
            recyclerViewPlayVideo(presenter.getRecyclerView())
        }
    }

    override fun openLiveRoom(liveUserId: String, liveLink: String, roomId: String, index: Int, trackId: String) {
        Routers.build(liveLink).open(activity)
    }

    /**
     * Reports the click with the target state !note.collected, then either starts a collect or,
     * when collect is false, sends the uncollect at once, without checking collectInProgress. With
     * direct collect enabled, the common board is fetched and, on success, a tip view wired to
     * collectSuccessTipViewActions is shown; otherwise the board pop window handles the choice,
     * and its success callback shows the tip view and syncs the state.
     */
    override fun onNoteCollectClick(noteId: String, firstImageUrl: String, collect: Boolean, position: Int, noteCollectView: View) {
        val feed = getFeedItem(position)
        if (feed != null) {
            val note = feed.noteList[0]
            mineZoNoteTrack.trackCollectClick(
                    feed.friendPostFeedIndex,
                    note.id,
                    feed.trackId,
                    note.type,
                    note.user.id,
                    !note.collected
            )
        }
        // collectInProgress blocks repeat collect taps. It is set after either path starts. It is
        // cleared by the pop window's dismiss, by a TipViewDismissAction or when a direct collect
        // fails.
        if (collect) {
            if (collectInProgress) return
            val noteInfo = CollectNoteInfo(noteId, firstImageUrl, position = position)
            if (MatrixConfigs.isDirectCollectEnabled()) {
                collectNoteInfo.noteId = noteInfo.noteId
                collectNoteInfo.noteImage = noteInfo.noteImage
                repo.fetchCommonBoard(noteInfo.noteId, null).subscribeWithScope(this, {
                    CollectSuccessTipView(activity, CollectBoardInfo(coverImage = noteInfo.noteImage), collectSuccessTipViewActions).show()
                    syncCollectState(noteId, collect, position)
                }, {
                    MatrixToast.showToast(activity.getString(R.string.matrix_collect_failed))
                    collectInProgress = false
                })
            } else {
                val collectPopWindow = CollectToBoardPopWindow.show(activity, noteCollectView, noteInfo)
                collectPopWindow.setCollectCallback(object : CollectToBoardPopWindow.CollectCallback {
                    override fun onCollectFailed() {
                        MatrixToast.showToast(activity.getString(R.string.matrix_collect_failed))
                    }

                    override fun onCollectSuccess(collectBoardInfo: CollectBoardInfo) {
                        CollectSuccessTipView(activity, collectBoardInfo).show()
                        syncCollectState(noteId, collect, position)
                    }
                })
                collectPopWindow.setOnDismissListener(object : CollectToBoardPopWindow.OnDismissListener {
                    override fun onDismiss() {
                        collectInProgress = false
                    }
                })
            }
            collectInProgress = true
            return
        }
        syncCollectState(noteId, collect, position)
    }

    override fun onNoteLikeClick(noteId: String, like: Boolean, position: Int) {
        val feed = getFeedItem(position)
        if (feed != null) {
            val note = feed.noteList[0]
            mineZoNoteTrack.trackLikeClick(
                    feed.friendPostFeedIndex,
                    note.id,
                    feed.trackId,
                    note.type,
                    note.user.id,
                    !note.liked
            )
        }
        updateLike(position, noteId, like)
    }

    /**
     * Error handler for likes and page loads; besides logging, it sets loadFailed.
     */
    fun logWhenError(throwable: Throwable) {
        MatrixLog.logError(throwable)
        loadFailed = true
    }

    /**
     * Posting defers the change to a later pass of the handler's looper; the payload carries the
     * event's playing flag and false.
     */
    fun notifyItemsChangedDelayed(event: MusicStateEvent) {
        mainHandler.post {
            adapter.notifyItemChanged(event.position, MusicPlayPayload(event.isPlaying, false))
        }
    }

    /**
     * Applies a status from the music dialog to the card recorded in pendingMusicPosition, passing
     * the playing flag and whether the change was manual, then applies the new list.
     */
    fun onMusicStatusChanged(status: MusicController.DialogMusicStatus) {
        repo.updateMusicState(pendingMusicPosition, status.isPlaying, status.musicStatus.isManual)
                .subscribeWithScope(this, { dispatchUpdatesToRecyclerView(it) })
    }

    /**
     * A jump click opens the music page when the music's clickType is 1 and its link is non-empty,
     * or the music dialog when clickType is 2; both stop the player and return. Every other case,
     * including a jump click with an empty link, no music or another clickType, falls through to
     * the play or pause toggle, which refreshes every item with MusicStatePayload; pausing also
     * pauses all video players.
     */
    override fun onMusicClicked(musicClickInfo: MusicClickInfo, position: Int, musicPlayer: MatrixMusicPlayerImpl?) {
        if (musicClickInfo.isJumpClick) {
            val feed = getFeedItem(position)
            if (feed != null) {
                val music = feed.noteList[0].music
                if (music != null) {
                    if (music.clickType == 1) {
                        if (music.link.isNotEmpty()) {
                            val page: Page = MusicPage(music.id, music.url, music.name, music.md5, feed.noteList[0].id, 0, true)
                            Routers.build(page.url, page.toBundle()).open(activity)
                            musicPlayer?.onLifecycleOwnerStop()
                            return
                        }
                    }
                    if (music.clickType == 2) {
                        // The dialog reports status through musicStatusSubject,
                        // pendingMusicPosition records which card onMusicStatusChanged updates,
                        // and dismissing the dialog restarts the player.
                        val dialog: XhsBottomSheetDialog = MusicDialog(activity, feed.noteList[0], musicStatusSubject)
                        dialog.show()
                        dialog.subscribeDismiss().subscribeWithScope(this, {
                            musicPlayer?.onLifecycleOwnerStart()
                        })
                        pendingMusicPosition = position
                        musicPlayer?.onLifecycleOwnerStop()
                        return
                    }
                }
            }
        }
        if (musicClickInfo.isPlay) {
            musicPlayer?.play()
            adapter.notifyItemRangeChanged(0, adapter.itemCount, MusicStatePayload(true))
        } else {
            musicPlayer?.pause()
            VideoPlayerManager.pauseAll()
            adapter.notifyItemRangeChanged(0, adapter.itemCount, MusicStatePayload(false))
        }
        // The paused flag is stored under MUSIC_PAUSED as the inverse of isPlay and also given to
        // the player.
        MatrixMusicPlayerImpl.getMusicSettings().putBoolean("MUSIC_PAUSED", !musicClickInfo.isPlay)
        musicPlayer?.updatePausedState(!musicClickInfo.isPlay)
    }

    fun dispatchUpdatesToRecyclerView(result: Pair<List<Any>, DiffUtil.DiffResult>) {
        // Keep the scroll position while the new list is applied.
        val state: Parcelable? = presenter.getRecyclerView().layoutManager?.onSaveInstanceState()
        // The new list must be in place before the diff is dispatched, because the adapter binds
        // changed rows from items during the notifications; the DiffResult is expected to describe
        // the change from the previous items to result.first.
        adapter.items = result.first
        result.second.dispatchUpdatesTo(adapter)
        presenter.getRecyclerView().layoutManager?.onRestoreInstanceState(state)
    }

    /**
     * Reads the music stream volume (stream 3 is AudioManager.STREAM_MUSIC) on an io thread and
     * compares it with currentVolume on the main thread. Only crossings of zero notify the cards:
     * from 5, a reading of 0 sends MusicStatePayload(false) to every item; from 0, a reading of 3
     * sends MusicStatePayload(true); from 5, a reading of 7 only stores 7.
     */
    fun onSystemVolumeChange(unit: Unit) {
        Observable.create<Int> { emitter ->
            val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            emitter.onNext(audioManager.getStreamVolume(3))
        }.subscribeOn(AsyncSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithScope(this, { volume ->
                    if (volume == 0 && volume != currentVolume) {
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, MusicStatePayload(false))
                        currentVolume = volume
                        return@subscribeWithScope
                    }
                    if (currentVolume == 0 && volume != currentVolume) {
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, MusicStatePayload(true))
                    }
                    currentVolume = volume
                })
    }

    /**
     * Reports whether the card's content was expanded or collapsed; both events pass the feed
     * user's id.
     */
    override fun trackToggleAction(enabled: Boolean, position: Int) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        if (enabled) {
            mineZoNoteTrack.trackContentExpand(feed.friendPostFeedIndex, note.id, feed.trackId, note.type, feed.user.id)
            return
        }
        mineZoNoteTrack.trackContentCollapse(feed.friendPostFeedIndex, note.id, feed.trackId, note.type, feed.user.id)
    }

    /**
     * Reports an image swipe with the note's image count and the show flag; the item arrives
     * directly, so no position lookup is needed.
     */
    override fun trackExposure(show: Boolean, position: Int, imagePosition: Int, item: FriendPostFeed) {
        val note = item.noteList[0]
        mineZoNoteTrack.trackImageSlide(item.friendPostFeedIndex, note.id, note.type, note.user.id, note.imageList.size, show)
    }

    /**
     * Applies a page result. Each call here leaves hasNoMore at its default false, so each applied
     * page also sets loadFailed to true.
     */
    fun handleFeedResult(isRefresh: Boolean, result: Pair<List<Any>, DiffUtil.DiffResult>, hasNoMore: Boolean = false) {
        if (!hasNoMore) {
            loadFailed = true
        }
        dispatchUpdatesToRecyclerView(result)
    }

    /**
     * Finds the sticker data whose fileid matches the image at imageIndex. Returns null when the
     * note has no sticker list, the index is out of range or no entry matches; the first match
     * wins when several share a fileid.
     */
    fun getImageStickerData(note: NoteFeed, imageIndex: Int): ImageStickerData? {
        if (note.imageStickerList.isNotEmpty()) {
            val fileId = note.imageList.getOrNull(imageIndex)?.fileid ?: return null
            return note.imageStickerList.firstOrNull { fileId == it.fileid }
        }
        return null
    }

    /**
     * Dispatches the note's next step by type code: 302 fetches lottery info and continues in
     * handleLottery, 201 fetches bridge goods before showing them, 104 routes to the raw link, and
     * the other listed codes call NextStepHandler variants. An unlisted code does nothing.
     * Example: type 999 matches the empty else branch, and since nextStep is non-null the final
     * default check is skipped too.
     */
    override fun handleNextStep(position: Int, subPosition: Int) {
        val feed = getFeedItem(position) ?: return
        val nextStep = feed.noteList[0].nextStep
        if (nextStep != null) {
            when (nextStep.type) {
                301 -> NextStepHandler.handleNextStepInController(this, activity, feed.noteList[0], position)
                302 -> {
                    val note = feed.noteList[0]
                    repo.fetchLotteryInfo(note.id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWithScope(this, { response ->
                                updateLotteryResponse(note, response)
                                handleLottery(note, position)
                            }, { MatrixLog.logError(it) })
                }
                401 -> NextStepHandler.openNextStepForFollow(activity, feed.noteList[0], "follow_feed")
                101 -> NextStepHandler.openNextStep(activity, feed.noteList[0], position, subPosition, feed.track_id)
                102 -> NextStepHandler.openNextStepWithoutTrack(activity, feed.noteList[0])
                103 -> NextStepHandler.openNextStepAtPosition(activity, feed.noteList[0], position)
                104 -> Routers.build(nextStep.link).open(activity)
                201 -> {
                    val note = feed.noteList[0]
                    repo.fetchBridgeGoods(note.id, "trend_feed")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWithScope(this, { goods ->
                                NextStepHandler.showBridgeGoods(activity, note, goods, position, subPosition)
                            }, { MatrixLog.logError(it) })
                }
                202 -> NextStepHandler.openNextStepFromSource(activity, feed.noteList[0], "trend_feed")
                203 -> NextStepHandler.openNextStepPageFromSource(activity, feed.noteList[0], "trend_feed")
                else -> {
                }
            }
        }
        // Reached for every note; only a missing nextStep triggers the default call, so a handled
        // or unlisted type is not opened twice.
        if (feed.noteList[0].nextStep == null) {
            NextStepHandler.openNextStep(activity, feed.noteList[0], position, subPosition, feed.track_id)
        }
    }

    /**
     * Plays the like animation and tracks the gesture even when the note is already liked, but
     * sends a like only when it is not; fromLikeAction true makes updateLike report gesture
     * success instead of trackLikeResult.
     */
    override fun onLikeAction(position: Int, isDoubleTap: Boolean) {
        val feed = getFeedItem(position) ?: return
        presenter.showLikeAnimation()
        val note = feed.noteList[0]
        if (isDoubleTap) {
            mineZoNoteTrack.trackDoubleTapLike(feed.friendPostFeedIndex, note.id, feed.trackId, note.type, note.user.id)
        } else {
            mineZoNoteTrack.trackLikeGesture(feed.friendPostFeedIndex, note.id, feed.trackId, note.type, note.user.id)
        }
        if (!note.liked) {
            updateLike(position, note.id, true, isDoubleTap, true)
        }
    }

    /**
     * Runs when scrolling stops. A visible note of type normal whose image list is at least half
     * visible, with music not paused and music on the note, gets payload 1 and marks music
     * playing; other feed cards at least 40% visible play their video; non-feed rows play a 40%
     * visible live widget and stop playing music. Example: a music note at 3, a hidden normal note
     * at 4 and a live row at 5: row 3 notifies, row 4 keeps the music because musicNotified is
     * set, row 5 stops it.
     */
    fun updateVisibleItems(recyclerView: RecyclerView) {
        val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val firstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (lastVisible < 0 || firstVisible < 0) {
            return
        }
        // Set once a visible note started its music in this pass, so a later item does not stop it again.
        var musicNotified = false
        for (position in firstVisible..lastVisible) {
            val feed = getFeedItem(position)
            if (feed != null) {
                // Rows without a laid-out holder are skipped; findViewHolderForAdapterPosition
                // returns null for them.
                val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: continue
                if (feed.noteList.first().type == "normal") {
                    val imageList = holder.itemView.findViewById<HorizontalRecyclerView>(R.id.imageList)
                    if (imageList != null && imageList.isVisibleWithRatio(0.5f) && !MatrixMusicPlayerImpl.isMusicPaused()) {
                        if (feed.noteList.first().music != null) {
                            adapter.notifyItemChanged(position, 1)
                            hasPlayingMusic = true
                            musicNotified = true
                        }
                    } else if (hasPlayingMusic && !musicNotified) {
                        MusicPlayHelper.stop()
                        hasPlayingMusic = false
                    }
                } else if (holder.itemView.isVisibleWithRatio(0.4f)) {
                    val videoWidget: RedBaseVideoWidget? = holder.itemView.findViewById<SingleMineZoVideoWidget>(R.id.videoWidget)
                    videoWidget?.play()
                }
            } else {
                val holder = recyclerView.findViewHolderForAdapterPosition(position)
                if (holder is LiveSingleMineZoItemBinder.SingleLiveViewHolder) {
                    if (holder.itemView.isVisibleWithRatio(0.4f)) {
                        holder.itemView.findViewById<SingleMineZoLiveWidget>(R.id.liveWidget)?.play()
                    }
                }
                if (hasPlayingMusic) {
                    MusicPlayHelper.stop()
                    hasPlayingMusic = false
                }
            }
        }
        // Same upper-neighbour rule as recyclerViewPlayVideo, but starting playback: a video card
        // above is played and ends the method, and a FollowLive above plays its live widget only
        // when attached and visible.
        if (firstVisible >= 1) {
            val previous = adapter.items.getOrNull(firstVisible - 1)
            if (previous is FriendPostFeed) {
                runIfTrue(previous.noteList.first().type == "video") {
                    recyclerView.findViewHolderForAdapterPosition(firstVisible - 1)?.itemView
                            ?.findViewById<SingleMineZoVideoWidget>(R.id.videoWidget)?.play()
                }
                return
            }
            if (previous is FollowLive) {
                val holder = recyclerView.findViewHolderForAdapterPosition(firstVisible - 1)
                if (holder != null && holder.itemView.isAttachedToWindow && isViewVisible(holder.itemView)) {
                    holder.itemView.findViewById<SingleMineZoLiveWidget>(R.id.liveWidget)?.play()
                }
            }
        }
    }

    /**
     * Dismissal clears collectInProgress so the next collect tap is accepted, move-to-board goes
     * through the linker, and show-board opens the user page on its board tab.
     */
    fun onCollectSuccessTipViewActions(action: Any) {
        when (action) {
            is TipViewDismissAction -> collectInProgress = false
            is TipViewMoveToBoardAction -> linker?.openBoardList()
            is TipViewShowBoardAction -> Routers.build("xhsdiscover://my_user_page")
                    .withString("tab", "board")
                    .open(activity)
        }
    }

    /**
     * Tracks the requested state before sending the toggle, so tracking does not depend on the
     * request; the returned list is applied on the main thread and errors are only logged.
     */
    fun syncCollectState(noteId: String, collect: Boolean, position: Int) {
        val feed = getFeedItem(position)
        if (feed != null) {
            val note = feed.noteList[0]
            mineZoNoteTrack.trackCollectResult(
                    feed.friendPostFeedIndex,
                    note.id,
                    feed.track_id,
                    note.type,
                    note.user.id,
                    collect
            )
        }
        repo.toggleCollect(noteId, collect, position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithScope(this, { dispatchUpdatesToRecyclerView(it) }, { MatrixLog.logError(it) })
    }

    /**
     * The position only gates the refresh: when it holds a feed item, every row, not just that
     * one, receives MusicStatePayload(isPlaying).
     */
    override fun notifyItemsChanged(isPlaying: Boolean, position: Int) {
        if (getFeedItem(position) != null) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount, MusicStatePayload(isPlaying))
        }
    }

    /**
     * Visibility check for the impression tracker; only FrameLayout and LinearLayout rows can
     * count. The visible height comes from getLocalVisibleRect (0 when nothing shows) and the full
     * height from getHitRect, and more than half is required. Example: a 400 px row with 200 px
     * visible gives 0.5 and fails, while 201 px passes. A zero-height row returns false before
     * dividing.
     */
    fun isMostlyVisible(view: View): Boolean {
        val rect = Rect()
        if (view !is FrameLayout && view !is LinearLayout) {
            return false
        }
        val visibleHeight = if (view.getLocalVisibleRect(rect)) rect.height() else 0
        rect.setEmpty()
        view.getHitRect(rect)
        val height = rect.height()
        if (height == 0) {
            return false
        }
        return visibleHeight.toFloat() / height > 0.5
    }

    /**
     * Launches the filter of the tapped image, passing the note id twice and showGuide false; an
     * image without a filter gives an empty filter id. imagePosition must be inside imageList or
     * this throws, and without a network connection only a toast appears.
     */
    override fun openFilter(position: Int, imagePosition: Int) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        val filterId = note.imageList[imagePosition].filter?.filterId ?: ""
        if (NetStateUtils.isConnected()) {
            FilterLauncher.launch(activity, filterId, note.id, note.id, position, true, showGuide = false)
            return
        }
        XhsToast.show(R.string.matrix_filter_net_not_connect)
    }

    /**
     * Handles events already mapped by mapTitleBarAction. ImageIdleEvent is matched and ignored,
     * and anything without a branch goes to actionDispatcher.
     */
    fun onImageGalleryActions(action: Any) {
        when (action) {
            is StickerShowEvent -> {
                val feed = getFeedItem(action.position) ?: return
                val note = feed.noteList[0]
                if (note.imageStickerList.isNotEmpty()) {
                    showStickers(action.container, note, action.imageIndex)
                }
            }
            is ImageStickerClickEvent -> {
                val event: CapaStickerClickEvent = action.stickerClickEvent
                HashTagLinkHandler.handleHashTagClick(
                        activity,
                        event.type,
                        event.id,
                        event.name,
                        event.link,
                        event.subType,
                        null,
                        "photo_tag",
                        "note_feed.click_pic_hashtag",
                        "0022"
                )
                // The hashtag link opens first; tracking follows only if the position still holds
                // a feed item.
                val feed = getFeedItem(action.position) ?: return
                val note = feed.noteList[0]
                StickerTrackUtils.trackHashTagClick(action.position, note.id, note.type, note.user.id, note.id, event.type, event.id)
            }
            is CommentClickEvent -> openComments(action.position)
            is ImageClickEvent -> {
                // A tap toggles stickers: if sticker pages are showing they are cleared, otherwise
                // they are laid out again, with the sticker view itself passed as the container.
                val stickerView = getStickerView(action.container)
                if (stickerView.isShowingPages()) {
                    stickerView.clearPages()
                    return
                }
                val feed = getFeedItem(action.position) ?: return
                showStickers(stickerView, feed.noteList[0], action.imageIndex)
            }
            is ImageLongClickEvent -> {
                val feed = getFeedItem(action.position) ?: return
                saveImage(action.image, action.imageIndex, feed.user, feed.noteList[0])
            }
            is FilterClickEvent -> openFilter(action.position, action.imagePosition)
            is ImageSelectEvent -> onImageSelected(action.position, action.imagePosition)
            is ImageIdleEvent -> {
            }
            is MusicStateEvent -> notifyItemsChangedDelayed(action)
            else -> actionDispatcher.dispatch(action)
        }
    }

    /**
     * Registers for the lottery without handling the response; the request is bound to this
     * controller through bindScope.
     */
    fun joinLottery(lotteryId: String) {
        val requestDsl = RequestDsl()
        requestDsl.bindScope(this)
        requestDsl.request { repo.registerLottery(lotteryId) }
        requestDsl.execute()
    }

    /**
     * Fetches a page, a refresh when isRefresh is true, and concatMap keeps each page behind its
     * sticker load, so pages reach the main thread in request order. The refresh indicator is
     * shown on subscribe and hidden on finish, for refreshes only, and errors go to logWhenError.
     * Example: a refresh returning 4 items starts loadFeedData(false), then applies the 4-item
     * result.
     */
    fun loadFeedData(isRefresh: Boolean) {
        repo.refreshTrendTag(isRefresh)
                .concatMap { page -> loadImageStickers().andThen(Observable.just(page)) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    if (isRefresh) {
                        presenter.showRefreshing()
                    }
                }
                .doFinally {
                    if (isRefresh) {
                        presenter.hideRefreshing()
                    }
                }
                .subscribeWithScope(this, {
                    // The first page is too short to fill the screen, so load the next page right away.
                    if (it.first.size < 6 && isRefresh) {
                        loadFeedData(false)
                    }
                    handleFeedResult(isRefresh, it)
                }, { logWhenError(it) })
    }

    /**
     * Fills the image stickers of the page just loaded, note by note, before the page shows (a tapped image shows
     * its own); a failure leaves them out.
     */
    private fun loadImageStickers(): Completable = Observable.range(0, repo.getLoadedCount())
            .concatMap { repo.loadNoteImageStickers(it) }.ignoreElements().onErrorComplete()

    /**
     * showShareDialog does its own lookup, so a position without a feed item shows no dialog and
     * is not tracked.
     */
    override fun onShareClick(position: Int) {
        showShareDialog(position)
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        mineZoNoteTrack.trackShareClick(feed.friendPostFeedIndex, note.id, feed.trackId, note.type, note.user.id)
    }

    override fun onImageSelected(position: Int, imagePosition: Int) {
        val feed = getFeedItem(position) ?: return
        feed.noteList[0]
    }

    /**
     * Opens the comment sheet for a card. Each call creates its own subject, subscribed with
     * ScopeProvider.UNBOUND so it is not tied to this controller's scope; each comment change
     * notifies that row with the pair (position, commentAdded) as payload.
     */
    override fun showVideoComments(position: Int) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        val commentCountSubject = PublishSubject.create<Pair<Int, Boolean>>()
        commentCountSubject.subscribeWithScope(ScopeProvider.UNBOUND, {
            adapter.notifyItemChanged(position, it)
        })
        val onCommentChanged = { commentAdded: Boolean ->
            commentCountSubject.onNext(position to commentAdded)
        }
        (VideoCommentListDialog(activity, note, feed.trackId, onCommentChanged) as XhsBottomSheetDialog).show()
    }

    /**
     * Sets the note's impression flag once when it has a next step or music; once set, the flag
     * stays true.
     */
    override fun markNnsImpression(position: Int) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        note.id
        if (note.nextStep != null && !note.isNnsImpression) {
            note.isNnsImpression = true
        }
        if (note.music != null && !note.isNnsImpression) {
            note.isNnsImpression = true
        }
    }

    /**
     * Mirrors onLikeAction: for every feed position it plays the animation and tracks the gesture,
     * but sends an unlike only when the note is liked; with like false, updateLike reports no
     * success event.
     */
    override fun onUnlikeAction(position: Int) {
        val feed = getFeedItem(position) ?: return
        presenter.showLikeAnimation()
        val note = feed.noteList[0]
        mineZoNoteTrack.trackLikeGesture(feed.friendPostFeedIndex, note.id, feed.trackId, note.type, note.user.id)
        if (note.liked) {
            updateLike(position, note.id, false, false, true)
        }
    }

    /**
     * Tracks the click, then opens the note author's profile with uid and nickname.
     */
    override fun openUserPage(position: Int) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        mineZoNoteTrack.trackUserClick(feed.friendPostFeedIndex, note.id, feed.trackId, note.type, note.user.id)
        Routers.build("xhsdiscover://other_user_page")
                .withString("uid", note.user.id)
                .withString("nickname", note.user.nickname)
                .open(activity)
    }

    /**
     * Central lookup: null for positions outside items and for rows that are not FriendPostFeed,
     * such as FollowLive or MatrixLoadMoreItemBean rows. Example: a position equal to items.size
     * returns null.
     */
    fun getFeedItem(position: Int): FriendPostFeed? {
        if (position < 0 || position >= adapter.items.size) {
            return null
        }
        return if (adapter.items[position] is FriendPostFeed) adapter.items[position] as FriendPostFeed else null
    }

    /**
     * Routes to the note's poi link.
     */
    override fun openPoi(position: Int) {
        val feed = getFeedItem(position) ?: return
        Routers.build(feed.noteList[0].poi.link).open(activity)
    }

    /**
     * When already following, this tracks the unfollow click and asks for confirmation, and only
     * the dialog's positive click calls followUser; otherwise it tracks the follow click and
     * follows at once.
     */
    override fun onFollowClick(position: Int) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        if (feed.user.isFollowed) {
            mineZoNoteTrack.trackUnfollowClick(position, note.id, note.type, feed.user.id, quabeToArguments.pinNoteId)
            FollowDialogHelper.createUnfollowDialog(
                    activity,
                    DialogInterface.OnClickListener { _, _ -> followUser(feed.user, position, note) },
                    FollowDialogHelper.CancelListener()
            ).show()
            return
        }
        mineZoNoteTrack.trackFollowClick(position, note.id, note.type, feed.user.id, quabeToArguments.pinNoteId)
        followUser(feed.user, position, note)
    }

    /**
     * Opens the same share dialog as onShareClick but reports a more-click instead.
     */
    override fun onMoreClick(position: Int) {
        showShareDialog(position)
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        mineZoNoteTrack.trackMoreClick(feed.friendPostFeedIndex, note.id, feed.trackId, note.type, note.user.id)
    }

    /**
     * The flag is cleared after the request is started; a later result through handleFeedResult or
     * logWhenError sets it to true again.
     */
    fun loadMore() {
        loadFeedData(false)
        loadFailed = false
    }

    /**
     * Like getFeedItem but returns a row of any type; the impression key getter uses it.
     */
    fun getItemAtIndex(position: Int): Any? {
        if (position < 0 || position >= adapter.items.size) {
            return null
        }
        return adapter.items[position]
    }

    /**
     * Tracks the comment click, then opens the same comment sheet as showVideoComments, with a
     * per-call UNBOUND subject that refreshes this row when a comment changes.
     */
    fun showCommentDialog(position: Int) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        mineZoNoteTrack.trackCommentClick(position, note.id, feed.trackId, note.type, note.user.id)
        val commentCountSubject = PublishSubject.create<Pair<Int, Boolean>>()
        commentCountSubject.subscribeWithScope(ScopeProvider.UNBOUND, {
            adapter.notifyItemChanged(position, it)
        })
        val onCommentChanged = { commentAdded: Boolean ->
            commentCountSubject.onNext(position to commentAdded)
        }
        (VideoCommentListDialog(activity, note, feed.trackId, onCommentChanged) as XhsBottomSheetDialog).show()
    }

    /**
     * Opens the full comment activity with the note's id and comment count; each returned
     * CommentBean refreshes this row with a CommentPayload.
     */
    fun showNewCommentActivity(position: Int) {
        val feed = getFeedItem(position) ?: return
        NewNoteCommentActivity.show(
                activity,
                feed.noteList[0].id,
                true,
                commentCount = feed.noteList[0].commentsCount,
                callback = { bean: CommentBean ->
                    adapter.notifyItemChanged(position, CommentPayload(bean))
                }
        )
    }

    /**
     * Builds the note share sheet: the note counts as an image note unless its type is "video" or
     * "multi", it is marked as the user's own when the account matches the author, and source 6,
     * this position and image index 0 are passed with an empty string and an empty callback.
     */
    fun showShareDialog(position: Int) {
        val feed = getFeedItem(position) ?: return
        val note = feed.noteList[0]
        val isMyNote = AccountManager.isMe(note.user.id)
        val isImageNote = !TextUtils.equals("video", note.type) && !TextUtils.equals("multi", note.type)
        val noteItemBean = NoteFeedConverter.convert(note, feed.trackId)
        val shareEntrance = NoteShareEntrance()
        shareEntrance.withMyNote(isMyNote)
        shareEntrance.withImageNote(isImageNote)
        shareEntrance.withSource(6)
        shareEntrance.withNoteId(note.id)
        shareEntrance.withPosition(position)
        shareEntrance.withImageIndex(0)
        shareEntrance.share(activity, noteItemBean, "", { })
    }

    /**
     * Impression keys are note ids, and every non-feed row shares the key "invalid_item";
     * visibility uses isMostlyVisible, and 10000 ms is passed as the time interval. The helper is
     * bound here and unbound in onDetach.
     */
    fun initImpressionTracker() {
        val helper = ImpressionHelper<String>(presenter.getRecyclerView())
        helper.withTimeInterval(10000L)
        helper.withKeyGetter { position: Int, _: View ->
            val item = getItemAtIndex(position)
            if (item != null && item is FriendPostFeed) {
                item.noteList[0].id
            } else {
                "invalid_item"
            }
        }
        helper.withVisibleChecker { _: Int, view: View ->
            isMostlyVisible(view)
        }
        helper.onImpression { position: Int, _: View ->
            val feed = getFeedItem(position)
            if (feed != null) {
                feed.noteList[0]
            }
        }
        impressionHelper = helper
        impressionHelper?.bind()
    }

    /**
     * Each volume-change event triggers a fresh volume read in onSystemVolumeChange; errors are
     * only logged.
     */
    fun subscribeVolumeChanges() {
        volumeObserver = VolumeObserver(activity)
        volumeObserver?.volumeChanges()?.subscribeWithScope(this, { onSystemVolumeChange(it) }, { MatrixLog.logError(it) })
    }

    /**
     * The exposure helper reports through trackNoteImpression and, like MusicHelper, gets the
     * adapter through a lambda, so it reads the adapter field when invoked rather than at
     * construction.
     */
    fun setupTrackers() {
        scrollPlayHelper = ExposureHelper(presenter.getRecyclerView(), mineZoNoteTrack::trackNoteImpression) { adapter }
        scrollPlayHelper?.startTracking()
        initImpressionTracker()
        initMusicHelper()
        subscribeVolumeChanges()
        addChildAttachListener()
    }

    fun initMusicHelper() {
        musicHelper = MusicHelper(presenter.getRecyclerView()) { adapter }
        musicHelper?.bind()
    }

    /**
     * When a feed row detaches, a positive impressionTime is reset to -1; rows with no adapter
     * position (-1 after removal) or outside items are skipped, and the attach callback does
     * nothing.
     */
    fun addChildAttachListener() {
        presenter.getRecyclerView().addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                val position = presenter.getRecyclerView().getChildAdapterPosition(view)
                if (position >= 0 && position < adapter.items.size) {
                    val feed = adapter.items[position] as? FriendPostFeed
                    if (feed != null) {
                        val note = feed.noteList[0]
                        System.currentTimeMillis()
                        note.impressionTime
                        if (note.impressionTime > 0L) {
                            note.impressionTime = -1L
                        }
                    }
                }
            }
        })
    }
}
