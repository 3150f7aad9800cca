/*
 * Drives a video feed screen by subscribing to the presenter's event streams (engagement taps,
 * item clicks, topic and goods tag events, playback and status events) and turning each event into
 * repository requests, tracking calls, dialogs or navigation. Several streams pass event types
 * they do not handle to injected observers. Repository calls that change data emit a new note list
 * paired with a DiffUtil result, which refreshFeedList applies to the presenter's adapter. Some
 * changes are made optimistically on the adapter's item and redrawn through notifyItemChanged with
 * a VideoFeedPayload. Many branches choose landscape or portrait behaviour through isLandscape,
 * which reads screenOrientationListener. The lateinit fields must all be set before onAttach,
 * since it reads them directly or through the handlers it subscribes.
 */
package app.minezo.collectboard

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.account.AccountManager
import app.framework.BaseController
import app.matrix.config.FeatureSwitch
import app.base.log.ErrorHandler
import app.core.matrix.base.utils.LoginGuard
import app.core.matrix.feature.common.entities.SamePropRequest
import app.notes.track.NoteTrackUtils
import app.core.matrix.feature.nns.NnsLauncher
import app.core.matrix.feature.prop.PropInfo
import app.comment.di.CommentDialogBuilder
import app.minezo.noteclick.VideoFeedPayload
import app.minezo.noteclick.VideoTrackEvents
import app.feed.action.ClickType
import app.feed.action.EngageType
import app.feed.action.FloatingGuideType
import app.feed.action.GoodsTagData
import app.feed.action.GoodsTagType
import app.feed.action.HandlerActions
import app.feed.action.ListActions
import app.feed.action.ListEventType
import app.feed.action.OtherActions
import app.feed.action.VideoActions
import app.feed.action.VideoEventType
import app.feed.action.VideoProgressBarData
import app.feed.action.VideoStatusActions
import app.feed.action.VideoStatusType
import app.feed.operate.VideoFeedRepository
import app.filter.FilterLauncher
import app.filter.UserFilterTracker
import app.board.BoardManager
import app.lib.matrix.entities.collect.CollectNoteInfo
import app.core.matrix.commerce.goods.NnsGoodsLauncher
import app.feed.controls.ScreenOrientation
import app.feed.controls.ScreenOrientationListener
import app.feed.track.VideoFeedTrackUtils.companion as VideoFeedTrackUtils
import com.app.utils.tools.NetworkTypeUtils
import app.feed.live.LiveStateUtils
import app.events.UserFollowEvent
import app.event.bus.EventBus
import app.core.utils.rx.observes
import app.core.utils.rx.observesProxy
import app.core.utils.rx.observesWithError
import app.core.widgets.PreloadStrategy
import app.widgets.toast.ToastUtils
import com.uber.autodispose.AutoDispose
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog
import com.lorvodex.matrix.R
import com.lorvodex.matrix.comment.model.entities.CommentInfo
import com.lorvodex.matrix.explorefeed.utils.MatrixPreloadUtils
import com.lorvodex.matrix.minezo.entities.IllegalInfo
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.minezo.widgets.CollectSuccessTipView
import app.lib.notes.entities.collect.CollectBoardInfo
import com.lorvodex.matrix.note.tipview.TipViewDismissAction
import com.lorvodex.matrix.note.tipview.TipViewMoveToBoardAction
import com.lorvodex.matrix.note.tipview.TipViewShowBoardAction
import app.note.model.NoteModel
import com.lorvodex.matrix.v2.nns.campaign.NnsCampaignDialog
import com.lorvodex.matrix.v2.nns.lottery.LotteryDialog
import com.lorvodex.matrix.v2.nns.lottery.LotteryResponse
import com.lorvodex.matrix.v2.nns.music.MusicDialog
import com.lorvodex.matrix.v2.nns.sameprop.SamePropDialog
import com.lorvodex.matrix.v2.nns.shop.VideoShopDialog
import com.lorvodex.matrix.v2.nns.shop.VideoShopInfo
import com.lorvodex.matrix.v2.segment.SegmentedVideoActivity
import com.lorvodex.matrix.v2.videofeed.commentdialog.VideoCommentListDialog
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager
import com.lorvodex.pages.MusicPage
import com.lorvodex.pages.Page
import com.lorvodex.pages.toBundle
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import tracker.model.NoteType

class VideoFeedController : BaseController<FeedPresenter, VideoFeedController, FeedLinker>() {
    /**
     * Shared with CollectSuccessTipView, which pushes its tap actions here; handleViewAction only
     * receives them when the collect tip switch is on.
     */
    lateinit var collectSuccessTipViewActions: PublishSubject<Any>
    /**
     * Holds the feed list and makes every server call here; its update methods emit the new list
     * with a diff for refreshFeedList.
     */
    lateinit var repo: VideoFeedRepository
    /**
     * Carries (position, collected) pairs out of the comment dialog, which gets it through
     * pairSubject; onAttach turns each pair into a collect count change of one up or one down.
     */
    private val collectChangeSubject: PublishSubject<Pair<Int, Boolean>> = PublishSubject.create()
    /**
     * Receives item click events whose ClickType observeItemOtherEvents does not handle itself.
     */
    lateinit var itemOtherEventsObserver: Observer<OtherActions>
    /**
     * Receives status events other than prepared, finish and progress.
     */
    lateinit var videoStatusActions: Observer<VideoStatusActions>
    /**
     * Receives playback events that observeHandlerActions has no branch for.
     */
    lateinit var videoEventsObserver: Observer<VideoActions>
    /**
     * Takes floating-guide commands: the landscape guide delay or removal, and the delayed NNS
     * guide hide with its redraw runnable.
     */
    lateinit var handlerActionsObserver: Observer<HandlerActions>
    /**
     * Gets the note and its position after a like request succeeds while that note is not marked
     * liked.
     */
    lateinit var showFollowGuideByEngageObserver: Observer<Pair<NoteFeed, Int>>
    /**
     * Receives OPEN_DRAWER when a user click lands on a user who is not live.
     */
    lateinit var viewActions: Observer<ListActions>
    lateinit var videoTrackObservable: Observable<VideoTrackEvents>
    /**
     * Its orientation decides isLandscape; back handling disables it and forces portrait, and
     * dismissing the collect tip enables it again.
     */
    lateinit var screenOrientationListener: ScreenOrientationListener
    /**
     * Gets true when the comment list dialog opens and false when it is dismissed.
     */
    lateinit var videoPEPVSubject: PublishSubject<Boolean>
    /**
     * Shared object that showCollectSuccessTip fills with the note id and first image before the
     * tip can ask to move the note into a board.
     */
    lateinit var collectNoteInfo: CollectNoteInfo
    private var fullScreen: Boolean = false
    lateinit var activity: XhsActivity
    lateinit var guideManager: VideoFeedGuideManager
    /**
     * Prop info prefetched by handleNextStep, keyed by the fetched info's id as a string; the
     * same-prop dialog reads it by prop id and falls back to an empty PropInfo when nothing is
     * cached.
     */
    private val samePropInfoMap = hashMapOf<String, PropInfo>()
    /**
     * A BehaviorSubject, so a LotteryDialog that subscribes later still receives the most recent
     * response, then any that requestLotteryInfo pushes afterwards.
     */
    private val lotteryResponseSubject = BehaviorSubject.create<LotteryResponse>()

    /**
     * Wires every presenter stream and the collect and tracking subjects; each subscription is
     * bound to this controller through observes or AutoDispose.
     */
    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        observeViewActions()

        observeTopicActions()

        observeItemOtherEvents()

        observeHandlerActions()

        observeVideoStatus()

        observePlayPauseChanges()

        // The tip stream is only listened to when the same switch that collectNote checks before
        // showing the tip is on.
        if (FeatureSwitch.isCollectTipEnabled()) {
            collectSuccessTipViewActions.observes(this, ::handleViewAction)
        }

        collectChangeSubject.`as`(AutoDispose.autoDisposable(this))
            .observesProxy {
                // The position is resolved in the repository when the pair arrives; a position
                // with no note drops the pair.
                val feed = repo.getNoteAt(it.first) ?: return@observesProxy
                // Example: collectedCount 10 with pair (3, true) writes 11 for the note at
                // position 3, and (3, false) writes 9; the count is read from the repository's
                // note, not the adapter's.
                val currentCollectCount = if (it.second) feed.collectedCount + 1 else feed.collectedCount - 1
                // The repository answers with the updated list and its diff, which refreshFeedList
                // applies to the adapter.
                repo.updateCollectCount(feed.id, currentCollectCount)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe(::refreshFeedList, ErrorHandler::onError)
            }

        // once a video has finished playing, a landscape item goes back to its normal layout
        videoTrackObservable.observeOn(AndroidSchedulers.mainThread())
            .filter(TrackVideoEndFilter)
            .observes(this) {
                // In portrait the end of a video changes nothing here.
                if (isLandscape) {
                    presenter.getAdapter().notifyItemChanged(it.itemPosition, VideoFeedPayload.LANDSCAPE_NORMAL_SCREEN)
                    // Queues the landscape floating guide with its delay, the same command
                    // fullScreenChange sends when leaving full screen in landscape.
                    handlerActionsObserver.onNext(HandlerActions(FloatingGuideType.LAND_SPACE_DELAY_3000))
                }
            }
    }

    /**
     * With the switch on, back in landscape is consumed: the listener is disabled before portrait
     * is set, the same order as the BACK_CLICK branch, and returning true keeps the default back
     * handling from running; otherwise the default handling decides.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && isLandscape && FeatureSwitch.isBackToPortraitEnabled()) {
            screenOrientationListener.disable()
            screenOrientationListener.updateOrientation(ScreenOrientation.SCREEN_PORTRAIT)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Any orientation other than portrait counts as landscape, so every non-portrait value takes
     * the landscape paths.
     */
    private val isLandscape: Boolean
        get() {
            return screenOrientationListener.getOrientation() != ScreenOrientation.SCREEN_PORTRAIT
        }

    private fun observePlayPauseChanges() {
        // Each emitted position gets only the play or pause payload, so the item is partly redrawn
        // rather than fully rebound.
        presenter.progressSubject().observes(this) {
            presenter.getAdapter().notifyItemChanged(it, VideoFeedPayload.VIDEO_PAUSE_OR_PLAY)
        }
    }

    /**
     * Routes engagement taps by EngageType; types without a branch are dropped here, with no
     * forwarding.
     */
    private fun observeViewActions() {
        presenter.openEvents().observes(this) {
            when (it.type) {
                EngageType.INPUT_COMMENT -> {
                    // A tap on the comment input skips the comment count check and goes straight
                    // to the login-guarded opening in showFeedGuide.
                    showFeedGuide(it.data, it.position)
                }
                EngageType.COMMENT -> {
                    // The comment view is passed only when otherData is a ViewGroup; any other
                    // value becomes null.
                    val others = it.otherData as? ViewGroup
                    onCommentClick(it.data, it.position, others)
                }
                EngageType.FOLLOW -> {
                    // isFollow is false here, so followUser sends the follow-expose track before
                    // the login check.
                    followUser(it.data, it.position, false)
                }
                EngageType.LIKE -> likeNote(it.data, it.position, true)
                EngageType.COLLECT -> collectNote(it.data, it.position)
                // Unfollowing goes through a confirmation dialog first and has no login check.
                EngageType.UN_FOLLOW -> unfollowUser(it.data, it.position, false)
                EngageType.UN_LIKE -> likeNote(it.data, it.position, false)
                EngageType.UN_COLLECT -> uncollectNote(it.data, it.position)
                else -> {
                }
            }
        }
    }

    /**
     * Handles item clicks by ClickType; each branch casts data or otherData and silently returns
     * when the cast fails, and unmatched types go to itemOtherEventsObserver.
     */
    private fun observeItemOtherEvents() {
        presenter.followEvents().observes(this) { actions ->
            when (actions.type) {
                ClickType.NOTE_CONTENT_CLICK -> {
                    val note = actions.data as? NoteFeed ?: return@observes
                    val liked = actions.otherData as? Boolean ?: return@observes
                    // Tracks the like state carried in otherData; guides are hidden only when that
                    // state is liked.
                    VideoFeedTrackUtils.trackNoteLike(
                        actions.position,
                        liked,
                        repo.getVideoFeedData().sourceNoteId,
                        note.trackId,
                        note,
                        repo.getVideoFeedData().source
                    )
                    if (liked) {
                        guideManager.hideGuides()
                    }
                }
                ClickType.FULL_SCREEN_CHANGE -> {
                    fullScreenChange(actions)
                }
                // The item's back button returns a landscape screen to portrait, disabling the
                // listener first, and finishes the activity in portrait.
                ClickType.BACK_CLICK -> {
                    if (isLandscape) {
                        screenOrientationListener.disable()
                        screenOrientationListener.updateOrientation(ScreenOrientation.SCREEN_PORTRAIT)
                    } else {
                        activity.finish()
                    }
                }
                // A tap opens the note's next step, while NNS_BIND below only prepares it: lottery
                // fetch, prop prefetch and the delayed guide hide.
                ClickType.NNS_CLICK -> {
                    val note = actions.data as? NoteFeed ?: return@observes
                    handleNextStepAction(note, actions.position)
                }
                ClickType.NNS_BIND -> {
                    val note = actions.data as? NoteFeed ?: return@observes
                    handleNextStep(note, actions.position)
                }
                ClickType.ILLEGAL_CLICK -> {
                    val note = actions.data as? NoteFeed ?: return@observes
                    val forbidden = actions.otherData as? IllegalInfo ?: return@observes
                    // The tracked reason is the desc of the IllegalInfo, and its link is opened
                    // after tracking.
                    VideoFeedTrackUtils.trackIllegalNote(
                        note,
                        repo.getVideoFeedData().sourceNoteId,
                        note.trackId,
                        actions.position,
                        repo.getVideoFeedData().source,
                        forbidden.desc
                    )
                    Routers.build(forbidden.link).open(activity)
                }
                ClickType.FOLLOW_LEAD -> {
                    // otherData must be an Int duration, otherwise progressChange returns without
                    // a request.
                    progressChange(actions)
                }
                ClickType.USER_CLICK -> {
                    val feed = actions.data as? NoteFeed ?: return@observes
                    // fromTap is false, so the live-note or user-action tracking calls are used
                    // rather than the tap one.
                    openLiveOrUserPage(feed, false, actions.position)
                }
                else -> {
                    itemOtherEventsObserver.onNext(actions)
                }
            }
        }
    }

    /**
     * Requests a follow lead only for a note that has no lead action yet, so a note that already
     * carries one gets no request; the note comes from the repository by position, not from the
     * event.
     */
    private fun progressChange(actions: OtherActions) {
        val note = repo.getNoteAt(actions.position) ?: return
        val durationInfo = (actions.otherData as? Int) ?: return
        if (note.leadAction.isEmpty()) {
            val request = repo.requestFollowLead(note, durationInfo)
            // On success the new list is applied first and the lead exposure is tracked after it.
            request.observesWithError(this, {
                refreshFeedList(it)
                VideoFeedTrackUtils.trackLeadExpose(actions.position, note, repo.getVideoFeedData().sourceNoteId)
            }, ErrorHandler::onError)
        }
    }

    /**
     * Picks one of four payloads from orientation and the new flag: landscape and full gives
     * LANDSCAPE_FULL_SCREEN and removes the landscape guide, landscape and normal gives
     * LANDSCAPE_NORMAL_SCREEN and queues the delayed guide, and portrait gives FULL_SCREEN or
     * NORMAL_SCREEN with no guide command.
     */
    private fun fullScreenChange(actions: OtherActions) {
        val note = actions.data as? NoteFeed ?: return
        val isFullScreen = actions.otherData as? Boolean ?: return
        // The show track fires only on entering full screen and only while the guide manager's
        // static switch is on.
        if (isFullScreen && VideoFeedGuideManager.isGuideEnabled()) {
            VideoFeedTrackUtils.trackNoteShow(note, actions.position, repo.getVideoFeedData().sourceNoteId)
        }
        val playEvent = if (isLandscape) {
            if (isFullScreen) {
                handlerActionsObserver.onNext(HandlerActions(FloatingGuideType.REMOVE_LAND_SPACE))
                VideoFeedPayload.LANDSCAPE_FULL_SCREEN
            } else {
                handlerActionsObserver.onNext(HandlerActions(FloatingGuideType.LAND_SPACE_DELAY_3000))
                VideoFeedPayload.LANDSCAPE_NORMAL_SCREEN
            }
        } else {
            if (isFullScreen) VideoFeedPayload.FULL_SCREEN else VideoFeedPayload.NORMAL_SCREEN
        }
        presenter.getAdapter().notifyItemChanged(actions.position, playEvent)
        // Only entering full screen hides guides; leaving it leaves them as they are.
        if (isFullScreen) {
            this.guideManager.hideGuides()
        }
    }

    /**
     * Handles topic and goods tag events; the note and position come from the repository by the
     * event note's id, and an event whose note is not found there is dropped before any branch
     * runs.
     */
    private fun observeTopicActions() {
        presenter.jumpEvents().observes(this) {
            // A null noteFeed is looked up with an empty id.
            val (note, position) = repo.getFeedAndPosition(it.noteFeed?.id ?: "")
            if (note == null) {
                return@observes
            }
            when (it.type) {
                GoodsTagType.MUSIC_TAG_IMPRESSION -> {
                    // The music event needs a MusicExtra in the tag's extra, and the track id
                    // comes from that extra's note rather than the resolved note.
                    val topicItemData = it.data.extra as? VideoTopicItemViewBinder.TopicItem.MusicExtra ?: return@observes
                    VideoFeedTrackUtils.trackMusicTap(position, it.otherData as? String ?: "", note, repo.getVideoFeedData().source, topicItemData.note.trackId)
                }
                GoodsTagType.NEW_PRODUCT_IMPRESSION -> {
                    VideoFeedTrackUtils.trackVideoTap(repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, note, note.trackId, position)
                }
                GoodsTagType.COUPONS_TAG_IMPRESSION -> {
                    VideoFeedTrackUtils.trackVideoExit(repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, note, note.trackId, position)
                }
                GoodsTagType.GOODS_TAG_IMPRESSION -> {
                    val barData = it.otherData as? GoodsTagData ?: return@observes
                    // goodsType 1 chooses the first tracking call, which also passes the
                    // repository's ad track id; every other value takes the second call.
                    if (barData.goodsType == 1) {
                        VideoFeedTrackUtils.trackProgressGoodsTap(repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, note, note.trackId, position, repo.getAdTrackId(note))
                    } else {
                        VideoFeedTrackUtils.trackVideoEnd(repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, note, note.trackId, position)
                    }
                }
                GoodsTagType.FILTER_TAG_IMPRESSION -> {
                    val filterContent = it.otherData as? String ?: return@observes
                    val userId = AccountManager.getUserInfo().userid
                    UserFilterTracker.trackFilterClick(note.id, NoteType.video_note, userId, filterContent, repo.getVideoFeedData().sourceNoteId, position, false)
                }
                GoodsTagType.GOODS_TAG_CLICK -> {
                    val goodsTagData = it.otherData as? GoodsTagData ?: return@observes
                    // goodsType 1 both picks the tracking call and is passed to the goods list
                    // dialog as isBefore; the dialog title falls back to a fixed default when
                    // relatedGoods or its layerTitle is null.
                    val isBefore = goodsTagData.goodsType == 1
                    if (isBefore) {
                        VideoFeedTrackUtils.trackVideoStart(repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, note, note.trackId, position, repo.getAdTrackId(note))
                    } else {
                        VideoFeedTrackUtils.trackVideoReplay(repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, note, note.trackId, position)
                    }
                    presenter.showGoodsListDialog(activity, note, goodsTagData.goodsCount, isBefore, repo.getVideoFeedData().source, repo.getVideoFeedData().sourceNoteId, note.relatedGoods?.layerTitle ?: "商品列表")
                }
                GoodsTagType.COUPONS_TAG_CLICK -> {
                    val data = it.otherData as? GoodsTagData ?: return@observes
                    VideoFeedTrackUtils.trackGoodsExpose(repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, note, note.trackId, position)
                    // The coupon flag in the shop info is goodsType equal to 1, and the dialog
                    // gets a fixed title string.
                    VideoShopDialog(activity, VideoShopInfo(
                        note.id, data.goodsCount, data.goodsType == 1, repo.getVideoFeedData().source, repo.getVideoFeedData().sourceNoteId,
                        "video", note.type, note.user.id, NoteTrackUtils.getTrackExtra(note), "优惠券")).show()
                }
                GoodsTagType.VIDEO_FILTER_CLICK -> {
                    val filterContent = it.otherData as? String ?: return@observes
                    // Without a connection only a toast appears, but the filter click below is
                    // tracked in both cases.
                    if (NetworkTypeUtils.isConnected()) {
                        FilterLauncher.launch(activity, filterContent, note.id, repo.getVideoFeedData().sourceNoteId, position, false)
                    } else {
                        ToastUtils.showToast(R.string.matrix_filter_net_not_connect)
                    }
                    val userId = AccountManager.getUserInfo().userid
                    UserFilterTracker.trackFilterClick(note.id, NoteType.video_note, userId, filterContent, repo.getVideoFeedData().sourceNoteId, position, false)
                }
                GoodsTagType.TAG_CLICK -> {
                    val tag = it.data
                    // Three cases: a new product tag and a plain topic are tracked and then open
                    // tag.link (empty when null), while a music tag opens the music page and
                    // returns before that link is opened.
                    if (tag.type == VideoTopicItemViewBinder.TopicType.NEWPRODUCT) {
                        VideoFeedTrackUtils.trackNextStepPick(repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, note, note.trackId, position)
                    } else if (tag.type == VideoTopicItemViewBinder.TopicType.MUSIC) {
                        // The music page gets the tag id (empty when null), the tag name, the note
                        // id and the position.
                        val musicPage: Page = MusicPage(tag.tagId.orEmpty(), null, tag.name, null, note.id, position, false)
                        Routers.build(musicPage.url, musicPage.toBundle()).open(activity)
                        VideoFeedTrackUtils.trackMusicShow(position, tag.id, note, repo.getVideoFeedData().source, note.trackId)
                        return@observes
                    } else {
                        VideoFeedTrackUtils.trackTopicTap(position, note, repo.getVideoFeedData().sourceNoteId, tag)
                    }
                    Routers.build(tag.link.orEmpty()).open(activity)
                }
            }
        }
    }


    /**
     * Handles playback events from the presenter; events without a branch are passed on to
     * videoEventsObserver.
     */
    private fun observeHandlerActions() {
       presenter.commentEvents().observes(this) {
           when (it.type) {
               VideoEventType.PROGRESS_BAR_DROP -> {
                   val note = it.data ?: return@observes
                   val data = (it.otherData as? VideoProgressBarData) ?: return@observes
                   // Times are divided by 1000f, so a startTime of 1500 is tracked as 1.5; the
                   // play session id is looked up by note id.
                   VideoFeedTrackUtils.trackProgressTap(it.position, repo.getVideoFeedData().sourceNoteId, note.trackId, note, repo.getVideoFeedData().source, data.startTime / 1000f, data.stopTime / 1000f, repo.getPlaySessionId(note.id))
               }
               VideoEventType.RECORD_VIDEO_START -> {
                   // The note is taken from the repository by position; a position with no note
                   // reports nothing.
                   val data = repo.getNoteAt(it.position) ?: return@observes
                   NoteModel().reportVideoLoop(data.id)
               }
               VideoEventType.VIDEO_PLAY_CLICK -> {

               }
               VideoEventType.VIDEO_PAUSE_CLICK -> {

               }
               else -> {
                   videoEventsObserver.onNext(it)
               }
           }
       }
    }

    /**
     * Handles playback status; prepared, finish and progress are handled here and every other type
     * goes to videoStatusActions.
     */
    private fun observeVideoStatus() {
        presenter.videoStatusEvents().observes(this) {
            when (it.type) {
                VideoStatusType.VIDEO_PREPARED -> {
                    // Only feed data with an anchor comment id makes a prepared video open the
                    // comment list directly.
                    if (repo.getVideoFeedData().anchorCommentId.isEmpty()) {
                        return@observes
                    }
                    // Set before the list opens so its CommentInfo carries true; showCommentList
                    // clears it after show, so later openings carry false until the next prepared
                    // event.
                    commentVisible = true
                    val note = it.data ?: return@observes
                    onCommentClick(note, it.position, null)
                }
                VideoStatusType.VIDEO_FINISH -> {
                    val note = repo.getNoteAt(it.position) ?: return@observes
                    // The finished-config request is tied to this controller's lifecycle and its
                    // errors go to ErrorHandler.
                    repo.getVideoFinishedConfig(note.id)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe({
                        }, ErrorHandler::onError)
                    // After a video finishes, its item is redrawn with the share animation
                    // payload.
                    presenter.getAdapter().notifyItemChanged(it.position, VideoFeedPayload.SHARE_ANIMATION)
                }
                VideoStatusType.VIDEO_PROGRESS -> {
                    // Progress must arrive as a Long in otherData; any other type is ignored.
                    val idx = it.otherData as? Long ?: return@observes
                    repo.updatePlayProgress(idx)
                }
                else -> {
                    videoStatusActions.onNext(it)
                }
            }
        }
    }

    /**
     * With zero or fewer comments the login-guarded path in showFeedGuide is used, which ends in
     * the same comment list; with comments the list opens directly.
     */
    private fun onCommentClick(note: NoteFeed, position: Int, commentView: ViewGroup?) {
        if (note.commentsCount <= 0) {
            showFeedGuide(note, position)
            return
        }

        showCommentList(note, position)
    }

    /**
     * After login the adapter's item at the position is marked followed and redrawn at once, then
     * setFollowState sends the request with fromEvent true; if that position holds no NoteFeed,
     * neither happens.
     */
    private fun followUser(data: NoteFeed, position: Int, isFollow: Boolean) {
        if (!isFollow) {
            // Tracked before the login check, so it is sent even if the user does not log in.
            VideoFeedTrackUtils.trackFollowExpose(position, repo.getVideoFeedData().sourceNoteId, data.trackId, data, repo.getVideoFeedData().source, guideManager.followGuideShown, data.leadAction.isNotEmpty())
        }
        LoginGuard.runAfterLogin(activity, 4, {
            val note = presenter.getAdapter().items.getOrNull(position) as? NoteFeed
            if (note != null) {
                note.user.followed = true
                presenter.getAdapter().notifyItemChanged(position, VideoFeedPayload.FOLLOW)
                setFollowState(data, isFollow, position, true)
            }
        }, {
        })
    }

    private fun openLiveOrUserPage(data: NoteFeed, fromTap: Boolean, position: Int) {
        // Whether the user is live decides between the live link and the drawer; fromTap only
        // picks which tracking call follows.
        val liveState = data.user.live
        if (LiveStateUtils.isLive(liveState)) {
            val builder = Routers.build(liveState.liveLink)
            builder.open(activity)
            if (fromTap) {
                VideoFeedTrackUtils.trackLiveTap(data, position, repo.getVideoFeedData().sourceNoteId)
            } else {
                VideoFeedTrackUtils.trackLiveNote(data, repo.getVideoFeedData().sourceNoteId, data.trackId, position, repo.getVideoFeedData().source, liveState, NoteTrackUtils.getTrackExtra(data))
            }
        } else {
            // Not live: the list is asked to open its drawer instead of navigating.
            viewActions.onNext(ListActions(ListEventType.OPEN_DRAWER, null))
            if (fromTap) {
                VideoFeedTrackUtils.trackLiveTap(data, position, repo.getVideoFeedData().sourceNoteId)
            } else {
                VideoFeedTrackUtils.trackUserAction(data.user.id, position, repo.getVideoFeedData().sourceNoteId, data.trackId, data, repo.getVideoFeedData().source)
            }

        }
    }

    /**
     * fromEvent is the wanted follow state: true from followUser, false from unfollowUser. On
     * success it is written to the note's user, tracked, the new list is applied and a
     * UserFollowEvent is posted on EventBus.
     */
    private fun setFollowState(data: NoteFeed, isFollow: Boolean, position: Int, fromEvent: Boolean) {
        repo.updateUserFollowed(data, fromEvent)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                data.user.followed = fromEvent
                reportFollowClick(data, isFollow, position, fromEvent)
                refreshFeedList(it)
                EventBus.post(UserFollowEvent(data.user.id, fromEvent))
            }, ErrorHandler::onError)
    }

    private fun handleViewAction(it: Any) {
        // Dismiss enables the orientation listener again, moving to a board attaches the linker's
        // component (nothing when linker is null), and showing boards opens the user page on its
        // board tab; other action types are ignored.
        when (it) {
            is TipViewDismissAction -> {
                screenOrientationListener.enable()
            }
            is TipViewMoveToBoardAction -> {
                linker?.attachComponent()
            }
            is TipViewShowBoardAction -> {
                Routers.build("xhsdiscover://my_user_page").withString("tab", "board").open(activity)
            }
        }
    }

    /**
     * The response reaches lotteryResponseSubject only when show is true; both calls in this class
     * pass true.
     */
    private fun requestLotteryInfo(id: String, show: Boolean) {
        repo.getLotteryInfo(id)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (show) {
                    lotteryResponseSubject.onNext(it)
                }
            }, ErrorHandler::onError)
    }



    /**
     * Items are swapped before the diff is dispatched, so the adapter already holds the new list
     * when DiffUtil sends its update calls.
     */
    fun refreshFeedList(it: Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>) {
        val adapter = presenter.getAdapter()
        adapter.items = it.first
        it.second.dispatchUpdatesTo(adapter)
    }

    /**
     * Clears the visible guide and any pending ones before asking for login; if login is declined,
     * nothing more happens.
     */
    private fun showFeedGuide(note: NoteFeed, position: Int) {
        guideManager.dismissGuide()
        guideManager.cancelPendingGuides()

        LoginGuard.runAfterLogin(activity, 3, {
            showCommentList(note, position)
        }, {
            // noop
        })
    }

    /**
     * Records a like action and tracks the tap before the login check. After login only a like is
     * applied optimistically: likedCount 7 becomes 8 and the LIKE payload redraws the item, while
     * an unlike waits for the server list.
     */
    private fun likeNote(data: NoteFeed, position: Int, like: Boolean) {
        guideManager.recordAction("like")
        val firstClick = guideManager.isAutoPlayTrack()
        VideoFeedTrackUtils.trackLikeClick(like, data, data.trackId, position, repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, false, firstClick)
        LoginGuard.runAfterLogin(activity, 1, {
            if (like) {
                val feed = presenter.getAdapter().items.getOrNull(position) as? NoteFeed
                if (feed != null) {
                    feed.liked = like
                    feed.likedCount += 1
                    presenter.getAdapter().notifyItemChanged(position, VideoFeedPayload.LIKE)
                }
            }

            // Runs for both like and unlike once logged in, even when the adapter's position holds
            // no NoteFeed.
            setLikeState(data, position, like)
        }, {
        })
    }

    /**
     * isFollow picks between the two tracking calls; every call path in this class passes false,
     * so the follow result is tracked.
     */
    private fun reportFollowClick(data: NoteFeed, isFollow: Boolean, position: Int, fromEvent: Boolean) {
        if (isFollow) {
            VideoFeedTrackUtils.trackNoteExpose(data, position, fromEvent, repo.getVideoFeedData().sourceNoteId)
        } else {
            VideoFeedTrackUtils.trackFollowResult(position, repo.getVideoFeedData().sourceNoteId, data.trackId, data, fromEvent, repo.getVideoFeedData().source, guideManager.followGuideShown, data.leadAction.isNotEmpty())
        }
    }

    /**
     * Prepares a step that is bound to an item; a note without a next step does nothing, not even
     * the guide hide.
     */
    private fun handleNextStep(note: NoteFeed, position: Int) {
        val currentStep = note.nextStep ?: return

        // lottery next step
        if (currentStep.type == 302) {
            requestLotteryInfo(note.id, true)
        }

        // Whatever the step type, the NNS guide is asked to hide after 3000 ms, and the runnable
        // then redraws the item at the given position.
        handlerActionsObserver.onNext(HandlerActions(FloatingGuideType.NNS_GUIDE_HIDE, 3000L, Runnable {
            presenter.getAdapter().notifyItemChanged(position, VideoFeedPayload.NNS_GUIDE_HIDE)
        }))

        // same prop next step: prefetch the prop info and its share image
        if (currentStep.type == 103 && !currentStep.prop?.propId.isNullOrEmpty()) {
            val propId = currentStep.prop?.propId ?: ""
            repo.getSamePropInfo(propId)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // Keyed by the fetched info's id, while handleNextStepAction reads by the
                    // step's prop id, so a cache hit needs the two to match; the share image is
                    // preloaded with the default strategy.
                    samePropInfoMap[it.id.toString()] = it
                    MatrixPreloadUtils.preloadImage(it.shareMask, PreloadStrategy.DEFULT)
                }, ErrorHandler::onError)
        }
    }

    private fun setLikeState(data: NoteFeed, position: Int, like: Boolean) {
        // On success the detail is tracked, the new list applied, and the follow guide is offered
        // only when the passed note is not marked liked.
        repo.likeNote(data, like)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                VideoFeedTrackUtils.trackNoteDetail(like, data, data.trackId, position, repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, false, guideManager.isAutoPlayTrack())
                refreshFeedList(it)
                if (!data.liked) {
                    showFollowGuideByEngageObserver.onNext(Pair(data, position))
                }
            }, ErrorHandler::onError)
    }

    /**
     * Acts on the tapped next step: the step type is read from the repository's note at the
     * position, while dialogs and tracking use the note from the event. The click is tracked after
     * the branch, except when a branch returns early.
     */
    private fun handleNextStepAction(note: NoteFeed, position: Int) {
        val noteFeed = repo.getNoteAt(position) ?: return
        val currentStep = noteFeed.nextStep ?: return
        when (currentStep.type) {
            301 -> {
                NnsLauncher.openNnsPage(this, activity, note)
            }
            // lottery
            302 -> {
                val lotteryResponse = note.lotteryResponse ?: return
                // A lotteryStatus of 2 shows the end toast and returns, so the click is not
                // tracked.
                if (lotteryResponse.lotteryStatus == 2) {
                    ToastUtils.showText(activity.getString(R.string.matrix_lottery_end_toast))
                    return
                } else {
                    // The first click skips a refetch because handleNextStep has already requested
                    // lottery info for type 302. Later clicks request again with show=true, so
                    // that result is pushed to lotteryResponseSubject.
                    if (note.isLotteryDetailFirstClick) {
                        note.isLotteryDetailFirstClick = false
                    } else {
                        requestLotteryInfo(note.id, true)
                    }
                    // Registration is requested only when the user has not joined; the dialog
                    // opens in both cases and listens to lotteryResponseSubject.
                    if (!lotteryResponse.hasJoinLottery) {
                        repo.reqLotteryRegister(lotteryResponse.lotteryId)
                            .`as`(AutoDispose.autoDisposable(this))
                            .subscribe({
                            }, ErrorHandler::onError)
                    }
                    val lotteryDialog = LotteryDialog(activity, lotteryResponse, lotteryResponseSubject)
                    lotteryDialog.show()
                }
            }
            // campaign
            401 -> {
                // The position is written onto the note handed to the campaign dialog.
                note.position = position
                val campaignDialog = NnsCampaignDialog(activity, note, "video_feed", repo.getVideoFeedData().sourceNoteId)
                campaignDialog.show()
            }
            // filter
            101 -> {
                if (NetworkTypeUtils.isConnected()) {
                    // A missing filter id returns without launching or tracking; offline, only the
                    // toast shows and the click is still tracked.
                    val filterId = currentStep.filter?.filterId ?: return
                    FilterLauncher.launch(activity, filterId, note.id, repo.getVideoFeedData().sourceNoteId, position, false)
                } else {
                    ToastUtils.showToast(R.string.matrix_filter_net_not_connect)
                }
            }
            // music
            102 -> {
                note.position = position
                // The music dialog gets the note with its position and source note id set, and a
                // fresh subject that nothing here reads.
                note.sourceNoteId = repo.getVideoFeedData().sourceNoteId
                val musicDialog = MusicDialog(activity, note, PublishSubject.create())
                musicDialog.show()
            }
            // same prop
            103 -> {
                val propId = currentStep.prop?.propId ?: return
                // With the switch on, a routed page gets the prop id, note, author, track id and
                // position; with it off, the local dialog needs a connection and uses the cached
                // PropInfo or an empty one.
                if (FeatureSwitch.isSamePropPageEnabled()) {
                    Routers.build("xhsdiscover://same_paragraph")
                        .withString("type", "prop")
                        .withString("id", propId)
                        .withString("originalNoteId", note.id)
                        .withString("sourceId", "videofeed")
                        .withString("trackId", note.trackId)
                        .withString("authorId", note.user.id)
                        .withInt("position", position)
                        .open(activity)
                } else {
                    if (NetworkTypeUtils.isConnected()) {
                        val dialog = SamePropDialog(activity, propId, SamePropRequest(note, position, repo.getVideoFeedData().sourceNoteId), samePropInfoMap[propId] ?: PropInfo())
                        dialog.show()
                    } else {
                        ToastUtils.showToast(R.string.matrix_filter_net_not_connect)
                    }
                }
            }
            // link
            104 -> {
                Routers.build(currentStep.link).open(activity)
            }
            // segmented video
            105 -> {
                val pagerSource = repo.getVideoFeedData()
                // The same play session id goes to the activity and the tracking call, and played
                // time is divided by 1000f, so 4500 is tracked as 4.5.
                SegmentedVideoActivity.launcher.start(activity, note, pagerSource, position, repo.getPlaySessionId(note.id))
                VideoFeedTrackUtils.trackNoteSkip(position, repo.getVideoFeedData().sourceNoteId, note.trackId, note, repo.getVideoFeedData().source, repo.getPlaySessionId(note.id), "segment", repo.getPlayedTime() / 1000f)
            }

            // goods
            201 -> {
                val good = currentStep.goods ?: return
                // A title equal to the shop dialog string opens the NNS shop dialog. Otherwise
                // bridgeType 3 opens the shop dialog with an extra true flag, one good titled with
                // the same-goods string opens that good's detail, and anything else opens the
                // plain shop dialog; blank titles use a fixed default.
                if (currentStep.title == activity.getString(R.string.matrix_nns_shop_dialog_title)) {
                    NnsLauncher.showShopDialog(this, activity, note.id, repo.getVideoFeedData().source, repo.getVideoFeedData().pageSource)
                } else {
                    if (good.bridgeType == 3) {
                        VideoShopDialog(activity, VideoShopInfo(note.id, good.num, true, repo.getVideoFeedData().source, repo.getVideoFeedData().sourceNoteId, "video", note.type, note.user.id, NoteTrackUtils.getTrackExtra(note), currentStep.title.ifBlank { "商品列表" }, true)).show()
                    } else {
                        if (good.num == 1 && currentStep.title == activity.getString(R.string.matrix_the_same_goods)) {
                            // The first good comes from the repository's note; an empty or null
                            // goods list opens nothing, yet the click is still tracked.
                            repo.getNoteAt(position)?.goodsList?.firstOrNull()?.let { goodItem ->
                                NnsGoodsLauncher.openGoodsDetail(activity, goodItem.id, goodItem.contractId, note.id, note.type, note.user.id, repo.getVideoFeedData().sourceNoteId, "video", repo.getVideoFeedData().source)
                            }
                        } else {
                            VideoShopDialog(activity, VideoShopInfo(note.id, good.num, true, repo.getVideoFeedData().source, repo.getVideoFeedData().sourceNoteId, "video", note.type, note.user.id, NoteTrackUtils.getTrackExtra(note), currentStep.title.ifBlank { "商品列表" })).show()
                        }
                    }
                }
            }
            202 -> {
                val currentSource = currentStep.goods ?: return
                // Same shop dialog with a null argument and a trailing true flag; a step without
                // goods returns untracked.
                VideoShopDialog(activity, VideoShopInfo(note.id, currentSource.num, true, repo.getVideoFeedData().source, repo.getVideoFeedData().sourceNoteId, "video", note.type, note.user.id, NoteTrackUtils.getTrackExtra(note), currentStep.title.ifBlank { "商品列表" }, null, true)).show()
            }
            203 -> {
                NnsLauncher.openCommercePage(activity, note, repo.getVideoFeedData().source)
            }
        }
        // Only a link step reports an album id, empty when the album or its id is null; all other
        // types report an empty string.
        val albumId = if (currentStep.type == 104) currentStep.album?.albumId ?: "" else ""
        VideoFeedTrackUtils.trackNextStepClick(position, currentStep, note, repo.getVideoFeedData().source, note.trackId, repo.getVideoFeedData().sourceNoteId, NoteTrackUtils.getTrackExtra(note), albumId)
    }

    private fun unfollowUser(note: NoteFeed, position: Int, isFollow: Boolean) {
        // The follow state is set to false only after the user confirms the dialog.
        presenter.showConfirmDialog(activity) {
            setFollowState(note, isFollow, position, false)
        }
    }

    /**
     * The dependency object reads controller state when the dialog calls it: commentInfo() builds
     * a new CommentInfo on each call from the note, the feed data and the current commentVisible.
     */
    private fun showCommentList(note: NoteFeed, position: Int) {
        val commentListDialog: XhsBottomSheetDialog = VideoCommentListDialog(activity, object : CommentDialogBuilder.Dependency {
            override fun activity(): XhsActivity {
                return this@VideoFeedController.activity
            }

            override fun commentInfo(): CommentInfo {
                return CommentInfo(
                    "",
                    note.id,
                    note.user.id,
                    note.type,
                    repo.getVideoFeedData().source,
                    note.trackId,
                    position,
                    note.id,
                    repo.getVideoFeedData().anchorCommentId,
                    repo.getVideoFeedData().anchorExtra,
                    note.commentsCount,
                    commentVisible
                )
            }

            override fun guideManager(): VideoFeedGuideManager {
                return this@VideoFeedController.guideManager
            }

            // Collect changes made in the dialog come back through this subject to the counter in
            // onAttach.
            override fun pairSubject(): PublishSubject<Pair<Int, Boolean>> {
                return collectChangeSubject
            }
        })
        // Dismissal is mapped to false and fed into videoPEPVSubject, so the subject sees true on
        // open and false on close.
        commentListDialog.subscribeDismiss()
            .map { false }
            .subscribe(videoPEPVSubject)
        commentListDialog.show()
        videoPEPVSubject.onNext(true)
        // Reset after show, so any later commentInfo() call, or a later opening, carries false.
        commentVisible = false
    }

    /**
     * True only from an anchored VIDEO_PREPARED event until the next showCommentList returns.
     */
    private var commentVisible: Boolean = false

    /**
     * Uncollecting has no login check; the account's collected count is lowered and a board update
     * is sent before the request starts, outside its success handler.
     */
    private fun uncollectNote(data: NoteFeed, position: Int) {
        guideManager.recordAction("fav")
        VideoFeedTrackUtils.trackCollectClick(false, data, data.trackId, position, repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, guideManager.isFullScreenTrack())
        val userInfo = AccountManager.getUserInfo()
        userInfo.collectedNotesNum--
        BoardManager.companion.getInstance()?.getUpdater()?.sendBoardUpdateEvent()
        repo.cancelCollect(data)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // The result is tracked before the new list is applied.
                VideoFeedTrackUtils.trackCollectResult(false, data, data.trackId, position, repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, guideManager.isFullScreenTrack())
                refreshFeedList(it)
            }, ErrorHandler::onError)
    }

    /**
     * Collecting needs login and changes nothing optimistically: the list is refreshed from the
     * server result, then the tip shows when its switch is on.
     */
    private fun collectNote(data: NoteFeed, position: Int) {
        guideManager.recordAction("fav")
        VideoFeedTrackUtils.trackCollectClick(true, data, data.trackId, position, repo.getVideoFeedData().sourceNoteId, repo.getVideoFeedData().source, guideManager.isFullScreenTrack())
        LoginGuard.runAfterLogin(activity, 2, {
            repo.requestCollect(data)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    refreshFeedList(it)
                    if (FeatureSwitch.isCollectTipEnabled()) {
                        showCollectSuccessTip(data)
                    }
                }, ErrorHandler::onError)
        }, {
        })
    }

    /**
     * The tip that the note was collected. Its taps come back through collectSuccessTipViewActions: moving the note
     * into another board opens the board window on collectNoteInfo, which this fills first.
     */
    private fun showCollectSuccessTip(feed: NoteFeed) {
        collectNoteInfo.apply {
            noteId = feed.id
            // The tip image is the first image's realUrl, or an empty string when the note has no
            // images.
            noteImage = feed.imageList.getOrNull(0)?.realUrl ?: ""
        }
        // The tip gets only the image and the shared actions subject; its taps come back to
        // handleViewAction.
        val collectSuccessTipView = CollectSuccessTipView(activity, CollectBoardInfo(noteImage = collectNoteInfo.noteImage), collectSuccessTipViewActions)
        collectSuccessTipView.show()
    }
}
