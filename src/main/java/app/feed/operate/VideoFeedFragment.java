/*
 * Runs one screen of a vertically paged video feed with a slide-out profile drawer. Streams from
 * the presenter, the repository, the activity lifecycle and the global event bus each end in a
 * handler here. Each handler updates the adapter, plays or pauses row widgets, records stay-time
 * tracking or opens a dialog. Most handlers act on the presenter's first visible position and
 * share the repository start time, which is the clock that each stay-time measurement reads and
 * then restarts. onAttach must run first: it fills the adapter and sets up every subscription,
 * each scoped to this controller, and onDetach cancels the timers, the save and the download.
 */
package app.feed.operate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.uber.autodispose.AutoDispose;
import com.lorvodex.advert.notedetail.VideoNoteAdvertBannerView;
import com.lorvodex.android.performance.monitor.XYLagMonitor;
import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.VideoInfo;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.base.widgets.slidedrawer.SlideDrawerLayout;
import com.lorvodex.matrix.explorefeed.feedback.noteDetail.NoteDetailFeedbackDialog;
import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;
import com.lorvodex.matrix.minezo.entities.Privacy;
import com.lorvodex.matrix.minezo.entities.RelatedGoods;
import com.lorvodex.matrix.notedetail.r10.entities.DislikeBean;
import com.lorvodex.matrix.v2.dislike.DislikeLayer;
import app.profile.ProfilePageFragment;
import com.lorvodex.matrix.v2.videofeed.collection.CollectionDialog;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.VideoFeedV2Page;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import com.lorvodex.redview.multiadapter.arch.itembinder.CVH;
import com.lorvodex.redview.widgets.SaveProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.framework.BaseController;
import app.event.bus.EventBus;
import app.config.ConfigManager;
import app.dialog.CommentMenuDialog;
import app.dialog.DialogStyleHelper;
import app.dialog.IllegalNoteDialog;
import app.audio.download.DownloadListener;
import app.audio.download.FileDownloadManager;
import app.events.NoteChangeEvent;
import app.events.NoteRemovedEvent;
import app.events.OrientationEvent;
import app.events.UserFollowEvent;
import app.video.feed.track.DialogCallback;
import app.feed.action.HandlerActions;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoStatusActions;
import app.feed.action.VideoStatusType;
import app.feed.action.ListActions;
import app.feed.collection.CollectionTracker;
import app.feed.controls.CloseDrawerEvent;
import app.feed.controls.OrientationSource;
import app.feed.controls.ScreenOrientation;
import app.feed.controls.ScreenOrientationListener;
import app.core.matrix.feature.dislike.args.DislikeArgs;
import app.core.matrix.feature.dislike.args.FeedbackArgs;
import com.app.matrix.data.download.VideoDownloadInfo;
import app.feed.item.VideoItemComponentsHolder;
import app.minezo.noteclick.VideoFeedPayload;
import video.feed.player.cache.SegmentVideoCacheManager;
import feed.videosave.VideoSaveManager;
import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.notes.track.NoteTrackUtils;
import app.feed.track.VideoFeedTrackUtils;
import app.impression.ImpressionUtils;
import app.impression.TrackDataProvider;
import app.image.fresco.LoadState;
import app.feed.live.LiveStateUtils;
import app.error.ErrorLogger;
import app.matrix.config.FeatureSwitch;
import app.matrix.LagMonitorHelper;
import app.core.matrix.base.utils.LoginGuard;
import ui.statusbar.StatusBarUtils;
import app.net.conn.NetworkConnManager;
import app.network.NetworkUtils;
import app.note.LikeEvent;
import app.core.matrix.note.convert.mapper.NoteFeedConverter;
import app.notes.feed.NoteShareCallback;
import app.player.util.PlayerState;
import app.player.core.VideoPlayRecord;
import com.lorvodex.player.manager.VideoPlayerManager;
import app.profile.entity.ProfileTypeHolder;
import app.profile.source.PageType;
import app.screenshot.ScreenshotShareManager;
import android.os.Environment;
import app.common.notch.NotchHelper;
import app.theme.ActivityLifecycle;
import app.widgets.toast.ToastUtils;
import app.timely.stats.NoteStatsCache;
import app.tracker.event.EventTracker;
import app.modules.monitor.mainlink.MainLinkPage;
import app.modules.monitor.mainlink.MainLinkTracker;
import app.modules.monitor.mainlink.TrackingAction;
import app.modules.monitor.mainlink.TrackingStep;
import app.storage.KeyValueStore;
import app.core.utils.rx.RxExtensions;
import app.utils.UiThreadUtils;
import app.utils.view.ViewUtils2;
import app.videofeed.feedback.VideoFeedbackDialogLauncher;
import app.videofeed.feedback.VideoFeedbackRequestData;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Controller of the feed screen, generic over its presenter and linker; it also builds the
 * tracking payload for a view through buildViewTrackData and keeps the timers, flags and lazily
 * made helpers that the handlers below share.
 */
@SuppressLint("ClassTooLong")
public final class VideoFeedFragment extends BaseController<VideoFeedPresenter, VideoFeedFragment, SlideDrawerLinker>
        implements TrackDataProvider, AdvertTrackerBuilderFactory {

    /**
     * Epoch milliseconds of the last STATE_PLAYING seen by onVideoStatusChanged; the gap from it
     * to the next play decides how much of the 5000 ms hint delay has already run.
     */
    public long lastTouchTime;
    /**
     * Epoch milliseconds of the last STATE_PAUSED; a play more than 500 ms after it restarts the
     * hint delay from zero instead of counting the earlier play time.
     */
    public long lastScrollTime;
    /**
     * Posted on handler 3000 ms after landscape begins or after a LAND_SPACE_DELAY_3000 action.
     * When it runs it sends LANDSCAPE_FULL_SCREEN to whatever row is first visible at that moment,
     * not the row visible when it was posted.
     */
    public final Runnable notifyLandscapeFullScreenTask;
    /**
     * Same as the landscape task but with the COMMENT_MODULE_FULL_SCREEN payload, driven by the
     * COMMENT_MODULE_DELAY_3000 and REMOVE_COMMENT_MODULE handler actions.
     */
    public final Runnable notifyCommentModuleFullScreenTask;
    /**
     * Runs showExitPrompt; onVideoStatusChanged posts it while a video plays and removes it when
     * playback pauses.
     */
    public final Runnable hideHintsTask;
    /**
     * Closes the error popup 5000 ms after showExitPrompt opens it, unless a click on the popup
     * removes it first.
     */
    public final Runnable hideFeedbackTipTask;
    /**
     * Carries a picked index and the list it indexes from a CollectionDialog to
     * onCollectionItemClick; observeViewEvents subscribes to it.
     */
    public final PublishSubject<Pair<Integer, List<NoteFeed>>> collectionSubject;
    public final CollectionTracker feedTracker;
    /**
     * Subscription of the download-info request started by deleteNoteById; onDetach disposes it if
     * it is still live and then clears it.
     */
    public Disposable saveVideoDisposable;
    /** The save's first status query while it waits its second; a cancel removes it. */
    public Runnable saveVideoTask;
    /**
     * URL of the last download started by saveVideoToAlbum; onDetach passes it to cancelDownload.
     */
    public String downloadUrl;
    public XhsActivity activity;
    public VideoFeedRepository repo;
    public MultiTypeAdapter adapter;
    public VideoFeedGuideManager videoFeedGuideManager;
    public Observable<Unit> guideManagerAction;
    public ScreenOrientationListener screenChangeListener;
    public Observable<Pair<ScreenOrientation, OrientationSource>> screenChangObservable;
    public Observable<Pair<NoteFeed, Integer>> showFollowGuideByEngageObservable;
    public Observable<OtherActions> itemOtherAction;
    public Observable<VideoActions> videoEvents;
    public Observable<HandlerActions> handlerActionsObservable;
    public Observable<ListActions> viewActions;
    public Observable<VideoStatusActions> videoStatusActions;
    public PublishSubject<Boolean> videoPEPVSubject;
    public NoteStatsCache timelyRecInterfaceParamHelper;
    public NoteShareCallback videoFeedScreenShot;
    /**
     * True until the first RECORD_VIDEO_START event, which alone sets the orientation and starts
     * stay-time tracking for row 0; later start events are ignored.
     */
    public boolean isPortraitChanged = true;
    public PublishSubject<Unit> videoFeedbackSuccessSubject;
    /**
     * Set by onPause; onResumeState restarts stay-time tracking only when this is true and the
     * drawer is closed, then clears it.
     */
    public boolean pausedByLifecycle;
    public DislikeLayer dislikeLayer;
    public NoteDetailFeedbackDialog feedbackDialog;
    public PublishSubject<Unit> feedbackSubject;
    /**
     * Author id whose profile was last placed in the drawer; updateProfilePage skips the fragment
     * swap when the current note has the same author.
     */
    public String lastProfileUserId;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this controller; every delayed task in this class goes through it except saveVideoTask,
     * which the progress view posts.
     */
    public final Handler handler;
    /**
     * Row index to hand back as need_remove_item_position when the activity finishes; -1 means
     * none, and the finish interceptor sends it only when it is 0 or more.
     */
    public int removeItemPosition;
    /**
     * Set when showExitPrompt shows its popup; while true, observeVideoStatus drops every progress
     * update, so no further hint task is scheduled.
     */
    public boolean isGuideShowing;

    /**
     * Creates the subjects, the handler and the delayed tasks. The task lambdas call getPresenter
     * and getAdapter only when they run, so the presenter and adapter need not exist while the
     * constructor runs.
     */
    public VideoFeedFragment() {
        videoFeedbackSuccessSubject = PublishSubject.create();
        feedbackSubject = PublishSubject.create();
        handler = new Handler();
        removeItemPosition = -1;
        notifyLandscapeFullScreenTask = () -> getAdapter()
                .notifyItemChanged(getPresenter().getFirstVisibleItemPosition(), VideoFeedPayload.LANDSCAPE_FULL_SCREEN);
        notifyCommentModuleFullScreenTask = () -> getAdapter()
                .notifyItemChanged(getPresenter().getFirstVisibleItemPosition(), VideoFeedPayload.COMMENT_MODULE_FULL_SCREEN);
        hideHintsTask = () -> showExitPrompt();
        hideFeedbackTipTask = () -> getPresenter().dismissErrorPopup();
        collectionSubject = PublishSubject.create();
        feedTracker = new CollectionTracker();
    }

    /**
     * Starts saving the first visible video. Without network it only shows a toast. Otherwise it
     * sets up the progress view's titles and its cancel and hide callbacks, and one second later
     * it moves the bar to 20 and hands the note id to deleteNoteById. That method requests the
     * download info; saveVideoToAlbum later scales its own progress from whatever value the bar
     * holds when it starts.
     */
    public final void startSaveVideo() {
        if (!NetworkConnManager.instance.hasInternetCapability()) {
            ToastUtils.showToast(R.string.matrix_net_connection_ex);
            return;
        }
        SaveProgressView progressView = getPresenter().getProgressView();
        progressView.reset();
        ViewUtils2.show(progressView);
        progressView.reset();
        String progressingTitle = progressView.getContext().getString(R.string.red_view_saving_album);
        progressView.setProgressingTitle(progressingTitle);
        String successTitle = progressView.getContext().getString(R.string.red_view_saving_success);
        progressView.setSuccessMainTitle(successTitle);
        String successSubTitle = progressView.getContext().getString(R.string.red_view_saving_success_sub_title);
        progressView.setSuccessSubTitle(successSubTitle);
        // The cancel and hide callbacks get both the progress view and this controller, since a
        // cancel has to reach saveVideoTask and a hide also has to reach the bar.
        progressView.setCancelFunc(new ClearSaveTask(progressView, this));
        progressView.setHideFunc(new ClearSaveTaskAndProgress(progressView, this));
        ViewUtils2.show(progressView);
        // The note is read when the task runs, one second after the tap, so a scroll during that
        // second changes which note is saved; a missing note leaves the bar at 20 with no request.
        saveVideoTask = () -> {
            progressView.updateProgress(20);
            NoteFeed feed = getRepo().getNote(getPresenter().getFirstVisibleItemPosition());
            if (feed != null) {
                deleteNoteById(feed.getId());
            }
        };
        // Posted on the progress view rather than on handler, so removing it has to go through the
        // view's own removeCallbacks.
        progressView.postDelayed(saveVideoTask, 1000L);
    }

    /**
     * Registers impression tracking with the presenter, in this order: a key function, a
     * visibility test, the value 1000L and a callback. The key is the note id at the position, or
     * an empty string when the row has no note or the note has no id.
     */
    public final void initItemActions() {
        getPresenter().setupImpressionTracking((position, view) -> {
            NoteFeed feed = getRepo().getNote(position);
            if (feed != null) {
                String id = feed.getId();
                if (id != null) {
                    return id;
                }
            }
            return "";
        }, (position, view) -> ImpressionUtils.isVisible$default(view, 1.0F, false, 2, null)
                && getPresenter().findFirstVisiblePosition() == position
                && getPresenter().findLastVisiblePosition() == position, 1000L, (position, view) -> {
            // Impression callback: it tracks collection impressions only for notes that
            // isFeedCollected accepts, posts a NoteChangeEvent, tracks the exposure, and then adds
            // extra tracking for next steps, live authors and charts.
            NoteFeed feed = getRepo().getNote(position);
            if (feed != null) {
                if (isFeedCollected(feed)) {
                    feedTracker.trackCollectionImpression(feed);
                }
                EventBus.INSTANCE.post(new NoteChangeEvent(getRepo().getSourceId(), feed.getId()));
                VideoFeedTrackUtils.Companion.trackNoteExpose(position, feed, getRepo().getPageData().getSourceNoteId());
                NoteNextStep nextStep = feed.getNextStep();
                // Only a next step of type 105 gets the show tracking and the segment video
                // prefetch; any other type, or no next step, skips both.
                if (nextStep != null && nextStep.getType() == 105) {
                    VideoFeedTrackUtils.Companion.trackNextStepShow(position, VideoFeedTrackUtils.Companion.stepLabelOf(nextStep, ""), feed.getId(), VideoFeedTrackUtils.Companion.stepIdOf(nextStep, ""));
                    SegmentVideoCacheManager.INSTANCE.prefetchSegmentVideos(feed.getId(), this);
                }
                // Reads feed.getUser() without a null check, so every note reaching this callback
                // needs a user.
                if (LiveStateUtils.isLive(feed.getUser().getLive())) {
                    VideoFeedTrackUtils.Companion.trackLiveState(feed, getRepo().getPageData().getSourceNoteId(),
                            feed.getTrackId(), position, getRepo().getPageData().getSource(),
                            feed.getUser().getLive(), NoteTrackUtils.getTrackExtra(feed));
                }
                if (feed.getChartsInfo() != null) {
                    // Card-show tracking takes its index from getNoteIndex by note id, not from
                    // the adapter position passed in.
                    VideoFeedTrackUtils.Companion.trackNoteCardShow(feed, getRepo().getNoteIndex(feed.getId()), getRepo().getPageData().getSourceNoteId());
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Any orientation other than SCREEN_PORTRAIT counts, so both landscape sides return true.
     */
    public final boolean isLandscape() {
        return screenChangeListener.getOrientation() != ScreenOrientation.SCREEN_PORTRAIT;
    }

    /**
     * Subscribes every stream the screen reacts to. onAttach calls it once, after the adapter is
     * set and before the event-bus subscriptions. The helper methods run first; the inline
     * subscriptions below then handle a feedback pick, a video feedback result, handler timing
     * actions and list view actions.
     */
    public final void initActions() {
        observeSlideEvents();
        updateVideoWidgetsState();
        listenLoadMoreEvent();
        initItemActions();
        initSlideDrawer();
        observeLifecycle();
        initOtherActions();
        observeVideoEvents();
        observeVideoStatus();
        // Runs after a pick in the dislike layer or the feedback dialog. It marks bit 30 for the
        // current note, records a removal position when on row 0, shows a toast and scrolls to the
        // next row.
        RxExtensions.subscribeWithProvider(feedbackSubject, this, unit -> {
            NoteFeed noteFeed = getRepo().getNote(getPresenter().getFirstVisibleItemPosition());
            if (noteFeed != null) {
                getTimelyRecParamHelper().markBit30(noteFeed.getId());
            }
            if (getPresenter().getFirstVisibleItemPosition() == 0) {
                // At row 0 the removal position comes from the launching intent's
                // need_remove_item_position extra, defaulting to -1, and the finish interceptor
                // returns it to the caller.
                setRemoveItemPosition(getActivity().getIntent().getIntExtra("need_remove_item_position", -1));
            }
            ToastUtils.showToast(getActivity().getString(R.string.matrix_common_dislike_feed_back));
            getPresenter().scrollToNextItem();
            return Unit.INSTANCE;
        });

        RxExtensions.subscribeWithProvider(videoFeedbackSuccessSubject, this, unit -> {
            ToastUtils.showToast(getActivity().getString(R.string.matrix_common_video_feedback_success));
            return Unit.INSTANCE;
        });

        // Maps timing actions onto handler posts and removals. Posting the landscape or comment
        // task twice without a removal queues it twice, because postDelayed does not replace an
        // earlier post.
        RxExtensions.subscribeWithProvider(handlerActionsObservable, this, action -> {
            switch (action.getType()) {
                case LAND_SPACE_DELAY_3000:
                    handler.postDelayed(notifyLandscapeFullScreenTask, 3000L);
                    break;
                case REMOVE_LAND_SPACE:
                    handler.removeCallbacks(notifyLandscapeFullScreenTask);
                    break;
                case COMMENT_MODULE_DELAY_3000:
                    handler.postDelayed(notifyCommentModuleFullScreenTask, 3000L);
                    break;
                case REMOVE_COMMENT_MODULE:
                    handler.removeCallbacks(notifyCommentModuleFullScreenTask);
                    break;
                case NNS_GUIDE_HIDE: {
                    // NNS_GUIDE_HIDE carries its own task and delay; an action without a task does
                    // nothing.
                    Runnable task = action.getTask();
                    if (task != null) {
                        handler.postDelayed(task, action.getDelayTime());
                    }
                    break;
                }
                default:
                    break;
            }
            return Unit.INSTANCE;
        });

        RxExtensions.subscribeWithProvider(viewActions, this, action -> {
            switch (action.getType()) {
                // DRAWER_ENABLE and LIST_SCROLL act only when the data is a Boolean; any other
                // data, including null, is ignored.
                case DRAWER_ENABLE: {
                    VideoFeedPresenter presenter = getPresenter();
                    Object data = action.getData();
                    if (data instanceof Boolean) {
                        presenter.setSlideEnabled((Boolean) data);
                    }
                    break;
                }
                case LIST_SCROLL: {
                    VideoFeedPresenter presenter = getPresenter();
                    Object data = action.getData();
                    if (data instanceof Boolean) {
                        presenter.setScrollEnabled((Boolean) data);
                    }
                    break;
                }
                case OPEN_DRAWER:
                    getPresenter().showDrawer();
                    break;
                case SHOW_FEED_BACK_LIST:
                    showVideoFeedbackDialog();
                    break;
                case SCROLL_TO: {
                    Object data = action.getData();
                    // SCROLL_TO uses an Integer payload as the target and otherwise stays on the
                    // current first visible row. In collection mode onItemPositionChanged then
                    // runs, which may load earlier items or more items near either end.
                    int pos = data instanceof Integer ? (Integer) data : getPresenter().getFirstVisibleItemPosition();
                    getPresenter().scrollToPosition(pos);
                    if (getRepo().isCollectionMode()) {
                        onItemPositionChanged(pos);
                    }
                    break;
                }
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    public final void initOtherActions() {
        // FeedActionHandler receives this controller and handles every OtherActions item emitted
        // by the rows.
        RxExtensions.subscribeWithProvider(itemOtherAction, this, new FeedActionHandler(this));
    }

    /**
     * Filters activity lifecycle events down to resume, pause and stop, then maps them onto
     * onResumeState, onPause and pauseCurrentVideo.
     */
    public final void observeLifecycle() {
        Observable<ActivityLifecycle.LifecycleEvent> lifecycleEvents = activity.lifecycle()
                .filter(event -> event == ActivityLifecycle.LifecycleEvent.ON_RESUME
                        || event == ActivityLifecycle.LifecycleEvent.ON_PAUSE
                        || event == ActivityLifecycle.LifecycleEvent.ON_STOP);
        RxExtensions.subscribeWithProvider(lifecycleEvents, this, event -> {
            // A null event is skipped, because a switch on a null enum throws.
            if (event == null) {
                return Unit.INSTANCE;
            }
            switch (event) {
                case ON_RESUME:
                    onResumeState();
                    break;
                case ON_PAUSE:
                    onPause();
                    break;
                case ON_STOP:
                    pauseCurrentVideo();
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Reacts to the presenter's scroll status for every visible row. Status 0 releases each
     * component holder's video widget and shows the ad banner, or for plain holders updates widget
     * visibility and shows the banner unless the ad switch disables it. Status 1 calls
     * toggleVideoPlayback(false) on each row; other values are ignored.
     */
    public final void updateVideoWidgetsState() {
        RxExtensions.subscribeWithProvider(getPresenter().observeScrollEvents(), this, status -> {
            if (status == 0) {
                int start = getPresenter().findFirstVisiblePosition();
                int end = getPresenter().findLastVisiblePosition();
                // A negative first or last position means nothing is laid out, so there is no row
                // to update.
                if (start < 0 || end < 0) {
                    return Unit.INSTANCE;
                }
                // The range is inclusive: first 2 and last 3 visit rows 2 and 3.
                for (int position = start; position <= end; position++) {
                    RecyclerView.ViewHolder holder = getPresenter().findViewHolderAt(position);
                    if (holder == null) {
                        continue;
                    }
                    // Component-based holders cast the banner view without a null check, so their
                    // layout must contain noteAdvertBanner; the other branch checks for null.
                    if (holder instanceof CVH) {
                        Object componentsHolder = ((CVH) holder).getComponentsHolder();
                        if (componentsHolder instanceof VideoItemComponentsHolder) {
                            ((VideoItemComponentsHolder) componentsHolder).releaseVideoWidget();
                        }
                        View itemView = holder.itemView;
                        ((VideoNoteAdvertBannerView) itemView.findViewById(R.id.noteAdvertBanner)).showBanner(true);
                    } else {
                        View itemView = holder.itemView;
                        VideoFeedVideoWidget videoWidget = itemView.findViewById(R.id.videoWidget);
                        if (videoWidget != null) {
                            videoWidget.handleParentVisibility(itemView, View.VISIBLE);
                        }
                        if (!FeatureSwitch.INSTANCE.isAdBannerDisabled()) {
                            View itemView2 = holder.itemView;
                            VideoNoteAdvertBannerView noteAdvertBanner = itemView2.findViewById(R.id.noteAdvertBanner);
                            if (noteAdvertBanner != null) {
                                noteAdvertBanner.showBanner(true);
                            }
                        }
                    }
                }
            } else if (status == 1) {
                int start = getPresenter().findFirstVisiblePosition();
                int end = getPresenter().findLastVisiblePosition();
                if (start < 0 || end < 0) {
                    return Unit.INSTANCE;
                }
                for (int position = start; position <= end; position++) {
                    RecyclerView.ViewHolder holder = getPresenter().findViewHolderAt(position);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        VideoFeedVideoWidget videoWidget = itemView.findViewById(R.id.videoWidget);
                        if (videoWidget != null) {
                            videoWidget.toggleVideoPlayback(false);
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    public final void initSlideDrawer() {
        // Handles drawer slide states. A left slide begins by loading the author's profile. Fully
        // opening the drawer pauses the note's stay time and screenshot listener, and fully
        // closing it restores both and restarts playback. The final direction of a slide decides
        // whether swipe-back is enabled.
        RxExtensions.subscribeWithProvider(getPresenter().getSlideEvents(), this, status -> {
            SlideState state = status.getFirst();
            switch (state) {
                case SLIDE_BEGIN: {
                    SlideDrawerLayout.Orientation direction = status.getSecond();
                    if (direction != null) {
                        // A begin with a direction other than LEFT does nothing; a null direction
                        // also does nothing.
                        if (direction != SlideDrawerLayout.Orientation.LEFT) {
                            break;
                        }
                        updateProfilePage();
                        getVideoFeedGuideManager().dismissGuide();
                        int position = getPresenter().getFirstVisibleItemPosition();
                        NoteFeed feed = getRepo().getNote(position);
                        if (feed != null) {
                            VideoFeedTrackUtils.Companion.trackUserAction(feed.getUser().getId(), position,
                                    getRepo().getPageData().getSourceNoteId(), feed.getTrackId(), feed,
                                    getRepo().getPageData().getSource());
                        }
                    }
                    break;
                }
                case SLIDEING:
                    getActivity().disableSwipeBack();
                    break;
                case COMPLETELY_OPEN: {
                    // Tells the profile fragment placed by updateProfilePage that it is now
                    // visible to the user.
                    Fragment fragment = getActivity().getSupportFragmentManager()
                            .findFragmentById(R.id.profileContent);
                    if (fragment != null) {
                        fragment.setUserVisibleHint(true);
                    }
                    int position = getPresenter().getFirstVisibleItemPosition();
                    NoteFeed feed = getRepo().getNote(position);
                    if (feed != null) {
                        // Milliseconds since the repository start time; with a start of 10 000 and
                        // a current time of 16 500 the note is charged 6 500 ms, which is then
                        // cast to int for tracking.
                        long stayTime = System.currentTimeMillis() - getRepo().getStartTime();
                        VideoFeedTrackUtils.Companion.trackVideoEnd(getRepo().getPageData().getSourceNoteId(), getRepo().getPageData().getSource(), feed, feed.getTrackId(), position, (int) stayTime, getRepo().getPlaySessionId(getRepo().getPageData().getNoteId()));
                        getTimelyRecParamHelper().addPageTime(feed.getId(), (int) stayTime);
                    }
                    releaseScreenShot();
                    RecyclerView.ViewHolder holder = getPresenter().findViewHolderAt(position);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        VideoFeedVideoWidget videoWidget = itemView.findViewById(R.id.videoWidget);
                        if (videoWidget != null) {
                            videoWidget.toggleVideoPlayback(true);
                        }
                    }
                    break;
                }
                case COMPLETELY_CLOSED: {
                    // Restores the translucent dark status bar the feed uses, as initWindow sets
                    // it, once the profile is out of view.
                    StatusBarUtils.setTranslucentStatusBar(getActivity());
                    StatusBarUtils.setDarkThemeStatusBar(getActivity());
                    int position = getPresenter().getFirstVisibleItemPosition();
                    NoteFeed feed = getRepo().getNote(position);
                    if (feed != null) {
                        VideoFeedTrackUtils.Companion.trackNoteReady(feed, feed.getTrackId(), position,
                                getRepo().getPageData().getSourceNoteId(), getRepo().getPageData().getSource());
                        // Restarts the stay-time clock only when a note exists at the row.
                        getRepo().setStartTime(System.currentTimeMillis());
                    }
                    showVideoScreenShot();
                    RecyclerView.ViewHolder holder = getPresenter().findViewHolderAt(position);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        VideoFeedVideoWidget videoWidget = itemView.findViewById(R.id.videoWidget);
                        if (videoWidget != null) {
                            videoWidget.startPlayback(true);
                        }
                    }
                    // Posts a ProfileTypeHolder with "back" on the bus each time the drawer fully
                    // closes.
                    EventBus.INSTANCE.post(new ProfileTypeHolder("back"));
                    break;
                }
                case SLIDE_END: {
                    SlideDrawerLayout.Orientation direction = status.getSecond();
                    if (direction != null) {
                        switch (direction) {
                            case LEFT:
                                getActivity().enableSwipeBack();
                                break;
                            case RIGHT:
                                getActivity().disableSwipeBack();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    public final void observeSlideEvents() {
        // Runs on each page change. It dismisses any guide, updates the rotation rule for the new
        // note, pauses other rows, sends ITEM_SHOW to the new row and stores the config hint. The
        // direction decides which neighbour's stay time ends: sliding down to row 5 closes row 4
        // and adds 1 to the slide offset, while sliding up to row 5 closes row 6 and subtracts 1.
        RxExtensions.subscribeWithProvider(getPresenter().observeSlideInfo(), this, slideEvent -> {
            getVideoFeedGuideManager().dismissGuide();
            NoteFeed feed = getRepo().getNote(slideEvent.getPosition());
            updateScreenOrientation(feed);
            pauseOtherRows(slideEvent.getPosition());
            getAdapter().notifyItemChanged(slideEvent.getPosition(), VideoFeedPayload.ITEM_SHOW);
            // The hint is written to the config_hint store on every slide, and onDetach clears it
            // to an empty string.
            KeyValueStore.getStore("config_hint").putString("hint", ConfigManager.INSTANCE.getConfig().getHint());
            switch (slideEvent.getStatus()) {
                case SLIDE_DOWN: {
                    if (feed != null) {
                        VideoFeedTrackUtils.Companion.trackNoteReady(feed, feed.getTrackId(), slideEvent.getPosition(),
                                getRepo().getPageData().getSourceNoteId(), getRepo().getPageData().getSource());
                        // If the previous row has no note, only the new row's ready event and
                        // clock restart happen.
                        NoteFeed lastFeed = getRepo().getNote(slideEvent.getPosition() - 1);
                        if (lastFeed != null) {
                            long stayTime = System.currentTimeMillis() - getRepo().getStartTime();
                            VideoFeedTrackUtils.Companion.trackVideoEnd(getRepo().getPageData().getSourceNoteId(), getRepo().getPageData().getSource(), lastFeed, lastFeed.getTrackId(), slideEvent.getPosition() - 1, (int) stayTime, getRepo().getPlaySessionId(getRepo().getPageData().getNoteId()));
                            VideoFeedTrackUtils.Companion.trackNoteStay(slideEvent.getPosition() - 1,
                                    lastFeed.getTrackId(), lastFeed, getRepo().getPageData().getSourceNoteId(),
                                    getRepo().getPageData().getSource());
                            getTimelyRecParamHelper().addPageTime(lastFeed.getId(), (int) stayTime);
                        }
                        // The clock and offset change only when the new row has a note, so an
                        // empty row leaves both as they were.
                        getRepo().setStartTime(System.currentTimeMillis());
                        VideoFeedRepository repo = getRepo();
                        repo.setSlideOffset(repo.getSlideOffset() + 1);
                    }
                    // The save manager is reset on a downward slide only; an upward slide leaves
                    // it as it is.
                    VideoSaveManager.INSTANCE.reset();
                    getAdapter().notifyItemChanged(getPresenter().getFirstVisibleItemPosition(), VideoFeedPayload.SLIDE_DOWN);
                    break;
                }
                case SLIDE_UP: {
                    if (feed != null) {
                        VideoFeedTrackUtils.Companion.trackNoteReady(feed, feed.getTrackId(), slideEvent.getPosition(),
                                getRepo().getPageData().getSourceNoteId(), getRepo().getPageData().getSource());
                        NoteFeed lastEntity = getRepo().getNote(slideEvent.getPosition() + 1);
                        if (lastEntity != null) {
                            long stayTime = System.currentTimeMillis() - getRepo().getStartTime();
                            VideoFeedTrackUtils.Companion.trackVideoEnd(getRepo().getPageData().getSourceNoteId(), getRepo().getPageData().getSource(), lastEntity, lastEntity.getTrackId(), slideEvent.getPosition() + 1, (int) stayTime, getRepo().getPlaySessionId(getRepo().getPageData().getNoteId()));
                            VideoFeedTrackUtils.Companion.trackNoteStay(slideEvent.getPosition() + 1,
                                    lastEntity.getTrackId(), lastEntity, getRepo().getPageData().getSourceNoteId(),
                                    getRepo().getPageData().getSource());
                            getTimelyRecParamHelper().addPageTime(lastEntity.getId(), (int) stayTime);
                        }
                        getRepo().setStartTime(System.currentTimeMillis());
                        VideoFeedRepository repo = getRepo();
                        repo.setSlideOffset(repo.getSlideOffset() - 1);
                    }
                    getAdapter().notifyItemChanged(getPresenter().getFirstVisibleItemPosition(), VideoFeedPayload.SLIDE_UP);
                    break;
                }
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    public final void observeVideoEvents() {
        // Handles video row events. A long press loads reasons and opens either the note-detail
        // feedback dialog or the dislike layer, chosen by the feature switch. Both are given
        // feedbackSubject, so a pick reaches the handler in initActions; each is kept so that
        // onActivityResult can dismiss it.
        RxExtensions.subscribeWithProvider(videoEvents, this, videoEvent -> {
            switch (videoEvent.getType()) {
                case LONG_PRESSED: {
                    NoteFeed note = videoEvent.getData();
                    if (note == null) {
                        break;
                    }
                    int position = videoEvent.getPosition();
                    if (FeatureSwitch.INSTANCE.useNoteDetailFeedback()) {
                        // The request is scoped to this controller, so a request still running
                        // when the controller ends is dropped without showing anything.
                        getRepo().getFeedbackData(note.getId())
                                .as(AutoDispose.autoDisposable(this))
                                .subscribe(list -> {
                                    feedbackDialog = new NoteDetailFeedbackDialog(getActivity(), reasonNames(list),
                                            new FeedbackArgs(note.getId(), note.getTrackId(), "video_feed",
                                                    getRepo().getPageData().getSource(), "video_feed"),
                                            feedbackSubject,
                                            new DislikeArgs(NoteFeedConverter.Companion.convert(note,
                                                    note.getTrackId()), position,
                                                    getRepo().getPageData().getSourceNoteId(), true),
                                            note.getUser());
                                    XhsBottomSheetDialog dialog = feedbackDialog;
                                    if (dialog != null) {
                                        dialog.show();
                                    }
                                }, throwable -> ErrorLogger.INSTANCE.logError(throwable));
                        break;
                    }
                    getRepo().getDislikeData(note.getId())
                            .as(AutoDispose.autoDisposable(this))
                            .subscribe(list -> {
                                DislikeLayer dislike = new DislikeLayer(getActivity(), reasonNames(list),
                                        new FeedbackArgs(note.getId(), note.getTrackId(), "video_feed",
                                                getRepo().getPageData().getSource(), "video_feed"),
                                        feedbackSubject,
                                        new DislikeArgs(NoteFeedConverter.Companion.convert(note,
                                                note.getTrackId()), position,
                                                getRepo().getPageData().getSourceNoteId(), true));
                                dislike.show();
                                VideoFeedTrackUtils.Companion.trackNoteSource(note.getTrackId(),
                                        getRepo().getPlaySessionId(getRepo().getPageData().getNoteId()), position, note.getId(),
                                        getRepo().getPageData().getSource());
                                // Kept only after the layer is shown, so onActivityResult has a
                                // layer to dismiss only if the reason request succeeded.
                                dislikeLayer = dislike;
                            }, throwable -> ErrorLogger.INSTANCE.logError(throwable));
                    break;
                }
                case RECORD_VIDEO_START: {
                    // Only the first rendered video starts the view tracking here
                    if (!isPortraitChanged) {
                        break;
                    }
                    isPortraitChanged = false;
                    // Always uses row 0, whichever row fired the event.
                    NoteFeed feed = getRepo().getNote(0);
                    if (feed != null) {
                        updateScreenOrientation(feed);
                        getRepo().setStartTime(System.currentTimeMillis());
                        VideoFeedTrackUtils.Companion.trackNoteReady(feed, feed.getTrackId(), 0,
                                getRepo().getPageData().getSourceNoteId(), getRepo().getPageData().getSource());
                    }
                    break;
                }
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    public final void observeVideoStatus() {
        // Passes only VIDEO_PROGRESS events that carry a PlayerState to onVideoStatusChanged, and
        // none at all once the exit prompt has set isGuideShowing.
        RxExtensions.subscribeWithProvider(videoStatusActions, this, vstatus -> {
            if (vstatus.getType() != VideoStatusType.VIDEO_PROGRESS) {
                return Unit.INSTANCE;
            }
            if (isGuideShowing) {
                return Unit.INSTANCE;
            }
            Object data = vstatus.getOtherData();
            if (data instanceof PlayerState) {
                onVideoStatusChanged((PlayerState) data);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * First data load. If onAttach already filled the adapter, row 0 is first rebound with
     * WITHOUT_VIDEO from a one-item list, and then the rest is inserted after it; eight loaded
     * notes insert rows 1 to 7. An empty adapter gets a full refresh instead. Row 0 then gets
     * ITEM_SHOW, and single-note or collection pages also request earlier items.
     */
    public final void observeRepoData() {
        repo.loadData()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(newData -> {
                    onFeedLoaded(newData.getFirst());
                    if (!getAdapter().getItems().isEmpty()) {
                        // subList(0, 1) needs the loaded list to hold at least one note.
                        List<NoteFeed> subList = newData.getFirst().subList(0, 1);
                        getAdapter().setItems(subList);
                        getAdapter().notifyItemChanged(0, VideoFeedPayload.WITHOUT_VIDEO);
                        getAdapter().setItems(newData.getFirst());
                        getAdapter().notifyItemRangeInserted(1, newData.getFirst().size() - 1);
                    } else {
                        getAdapter().setItems(newData.getFirst());
                        getAdapter().notifyDataSetChanged();
                    }
                    getAdapter().notifyItemChanged(0, VideoFeedPayload.ITEM_SHOW);
                    if (getRepo().isSingleNote() || getRepo().isCollectionMode()) {
                        observeRepoDiff();
                    }
                }, throwable -> ErrorLogger.INSTANCE.logError(throwable));
    }

    /**
     * Requests earlier items; an empty Optional means there is nothing new. The items are set
     * before the diff is dispatched, so the rows the adapter rebinds read the new list.
     */
    public final void observeRepoDiff() {
        repo.loadPrevious()
                .as(AutoDispose.autoDisposable(this))
                .subscribe(it -> {
                    if (!it.isPresent()) {
                        return;
                    }
                    Pair<ArrayList<NoteFeed>, ?> newData = it.get();
                    getAdapter().setItems(newData.getFirst());
                    // getSecond is typed as a wildcard here, so the call depends on the repository
                    // emitting a DiffResult in that slot.
                    it.get().getSecond().dispatchUpdatesTo(getAdapter());
                }, throwable -> ErrorLogger.INSTANCE.logError(throwable));
    }

    /**
     * Runs on activity resume. With the drawer closed it tells the current row its play state and
     * sets the rotation rule for its note, and it subscribes to orientation changes. It restarts
     * stay-time tracking only after a lifecycle pause, and it re-adds the screenshot listener that
     * onPause removed.
     */
    public final void onResumeState() {
        if (!getPresenter().isDrawerOpen()) {
            adapter.notifyItemChanged(getPresenter().getFirstVisibleItemPosition(), VideoFeedPayload.PLAY_STATE);
        }
        updateScreenOrientation(repo.getNote(getPresenter().getFirstVisibleItemPosition()));
        // This subscription is made on every resume, and each one stays active for the life of
        // this controller.
        RxExtensions.subscribeWithProvider(screenChangObservable, this, pair -> {
            onScreenConfigChanged(pair);
            return Unit.INSTANCE;
        });
        if (pausedByLifecycle && !getPresenter().isDrawerOpen()) {
            int playPosition = getPresenter().getFirstVisibleItemPosition();
            NoteFeed feed = repo.getNote(playPosition);
            if (feed != null) {
                repo.setStartTime(System.currentTimeMillis());
                VideoFeedTrackUtils.Companion.trackNoteReady(feed, feed.getTrackId(), playPosition,
                        repo.getPageData().getSourceNoteId(), repo.getPageData().getSource());
            }
            pausedByLifecycle = false;
        }
        showVideoScreenShot();
    }

    /**
     * Pauses the video of every row laid out but the one at the position, as a drag pauses them: a slide that no
     * finger starts (a smooth scroll, "Not interested") leaves the row in view the only one playing.
     */
    public final void pauseOtherRows(int position) {
        // getChildCount covers only rows that are laid out, not every adapter item.
        RecyclerView list = getPresenter().getFeedList();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            VideoFeedVideoWidget videoWidget = holder.itemView.findViewById(R.id.videoWidget);
            // A child still waiting for layout reports a NO_POSITION adapter position of -1, which
            // never matches, so it is paused as well.
            if (holder.getAdapterPosition() != position && videoWidget != null) {
                videoWidget.toggleVideoPlayback(false);
            }
        }
    }

    /**
     * Called on activity stop: pauses every player through the global player manager, then calls
     * toggleVideoPlayback(true) on the first visible row's widget.
     */
    public final void pauseCurrentVideo() {
        VideoPlayerManager.INSTANCE.pauseAll();
        RecyclerView.ViewHolder holder = getPresenter().findViewHolderAt(getPresenter().getFirstVisibleItemPosition());
        if (holder != null) {
            View itemView = holder.itemView;
            VideoFeedVideoWidget videoWidget = itemView.findViewById(R.id.videoWidget);
            if (videoWidget != null) {
                videoWidget.toggleVideoPlayback(true);
            }
        }
    }

    /**
     * Puts the current author's profile into the drawer's profileContent container. A missing note
     * or the same author as last time does nothing. commitAllowingStateLoss lets the swap go
     * through even after the activity has saved its state, and bit 5 is marked for the note.
     */
    public final void updateProfilePage() {
        NoteFeed feed = repo.getNote(getPresenter().getFirstVisibleItemPosition());
        if (feed == null) {
            return;
        }
        if (Objects.equals(lastProfileUserId, feed.getUser().getId())) {
            return;
        }
        lastProfileUserId = feed.getUser().getId();
        ProfilePageFragment fragment = ProfilePageFragment.newInstance(feed.getUser().getId());
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.profileContent, fragment);
        transaction.commitAllowingStateLoss();
        timelyRecInterfaceParamHelper.markBit5(feed.getId());
    }

    /**
     * Builds the screenshot callback once and registers it with the share manager on every call.
     * Its supplier reads the first visible row when a screenshot happens, so it pairs the note on
     * screen then with that row's position.
     */
    public final void showVideoScreenShot() {
        if (videoFeedScreenShot == null) {
            String sourceNoteId = repo.getPageData().getSourceNoteId();
            videoFeedScreenShot = new NoteShareCallback(activity, sourceNoteId, repo.getPageData().getSource(), 4,
                    () -> {
                        int position = getPresenter().getFirstVisibleItemPosition();
                        return new Pair<>(getRepo().getNote(position), position);
                    });
        }
        // releaseScreenShot is the matching removal; onPause and a fully opened drawer call it.
        ScreenshotShareManager.INSTANCE.addListener(videoFeedScreenShot);
    }

    /**
     * Shows the error popup that leads to video feedback. Nothing happens if the popup is already
     * showing or the config has no feedback reasons. A click tracks, opens the feedback dialog,
     * closes the popup and cancels the auto-hide. Otherwise hideFeedbackTipTask closes the popup
     * after 5000 ms.
     */
    public final void showExitPrompt() {
        if (getPresenter().isErrorPopupShowing()) {
            return;
        }
        if (ConfigManager.INSTANCE.getConfig().videoFeedBackReasons.isEmpty()) {
            return;
        }
        NoteFeed feed = repo.getNote(getPresenter().getFirstVisibleItemPosition());
        if (feed != null) {
            NoteItemBean bean = NoteFeedConverter.Companion.convert(feed, feed.getTrackId());
            int position = getPresenter().getFirstVisibleItemPosition();
            VideoFeedTrackUtils.Companion.trackVideoSessionBubbleShow(bean, position,
                    repo.getPageData().getSourceNoteId());
        }
        VideoFeedPresenter presenter = getPresenter();
        // The click stream is subscribed on each call, scoped to this controller.
        RxExtensions.subscribeWithProvider(presenter.showPlayErrorToast(activity), this, unit -> {
            NoteFeed current = getRepo().getNote(getPresenter().getFirstVisibleItemPosition());
            if (current != null) {
                VideoFeedTrackUtils.Companion.trackVideoSessionClick(
                        NoteFeedConverter.Companion.convert(current, current.getTrackId()),
                        getPresenter().getFirstVisibleItemPosition(), getRepo().getPageData().getSourceNoteId());
            }
            showVideoFeedbackDialog();
            getPresenter().dismissErrorPopup();
            handler.removeCallbacks(hideFeedbackTipTask);
            return Unit.INSTANCE;
        });
        // From here on, observeVideoStatus ignores progress updates, so the hint timer is not
        // scheduled again.
        isGuideShowing = true;
        handler.postDelayed(hideFeedbackTipTask, 5000L);
    }

    /**
     * Opens the video feedback dialog for the first visible note, with the configured reasons and
     * that row's player record. The record is null when the row is not laid out or has no video
     * widget, and a missing note opens nothing.
     */
    public final void showVideoFeedbackDialog() {
        int position = getPresenter().getFirstVisibleItemPosition();
        NoteFeed feed = repo.getNote(position);
        if (feed == null) {
            return;
        }
        RecyclerView.ViewHolder holder = getPresenter().findViewHolderAt(position);
        ArrayList videoFeedBackReasons = ConfigManager.INSTANCE.getConfig().videoFeedBackReasons;
        String noteId = feed.getId();
        VideoPlayRecord playerTrackModel = null;
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                VideoFeedVideoWidget videoWidget = itemView.findViewById(R.id.videoWidget);
                if (videoWidget != null) {
                    playerTrackModel = videoWidget.getPlayerTrackModel();
                }
            }
        }
        VideoFeedbackDialogLauncher.INSTANCE.show(activity, videoFeedBackReasons,
                new VideoFeedbackRequestData(noteId, playerTrackModel), videoFeedbackSuccessSubject);
    }

    /**
     * videoPEPVSubject true closes the current note's stay time and adds it to the stats cache;
     * false marks the note ready and restarts the clock. Both do nothing when there is no note at
     * the row.
     */
    public final void observeViewEvents() {
        RxExtensions.subscribeWithProvider(videoPEPVSubject, this, succ -> {
            int position = getPresenter().getFirstVisibleItemPosition();
            NoteFeed feed = getRepo().getNote(position);
            if (feed != null) {
                if (succ) {
                    long stayTime = System.currentTimeMillis() - getRepo().getStartTime();
                    VideoFeedTrackUtils.Companion.trackVideoEnd(getRepo().getPageData().getSourceNoteId(), getRepo().getPageData().getSource(), feed, feed.getTrackId(), position, (int) stayTime, getRepo().getPlaySessionId(getRepo().getPageData().getNoteId()));
                    getTimelyRecParamHelper().addPageTime(feed.getId(), (int) stayTime);
                    return Unit.INSTANCE;
                }
                VideoFeedTrackUtils.Companion.trackNoteReady(feed, feed.getTrackId(), position,
                        getRepo().getPageData().getSourceNoteId(), getRepo().getPageData().getSource());
                getRepo().setStartTime(System.currentTimeMillis());
            }
            return Unit.INSTANCE;
        });
        // Collection picks from any CollectionDialog arrive here.
        RxExtensions.subscribeWithProvider(collectionSubject, this, pair -> {
            onCollectionItemClick(pair);
            return Unit.INSTANCE;
        });
    }

    public final void enableSwipeBackIfRoot() {
        // Swipe-back is enabled only when this activity is the root of its task.
        if (activity.isTaskRoot()) {
            activity.enableSwipeBack();
        }
    }

    /**
     * Safe to call before showVideoScreenShot has ever run, because the null check returns first.
     */
    public final void releaseScreenShot() {
        if (videoFeedScreenShot == null) {
            return;
        }
        ScreenshotShareManager.INSTANCE.removeListener(videoFeedScreenShot);
    }

    /**
     * Builds the tracking payload for a view. The position comes from the view's Integer tag, or
     * from the first visible row when there is no such tag. The note may be null, and then the
     * track id is null too. The last argument says whether the note has related goods.
     */
    public EventTracker buildViewTrackData(View view) {
        Object tag = view.getTag();
        int position;
        if (tag instanceof Integer) {
            position = (Integer) tag;
        } else {
            position = getPresenter().getFirstVisibleItemPosition();
        }
        NoteFeed feed = repo.getNote(position);
        RecyclerView.ViewHolder holder = getPresenter().findViewHolderAt(position);
        VideoFeedVideoWidget videoWidget = null;
        if (holder != null && holder.itemView != null) {
            videoWidget = holder.itemView.findViewById(R.id.videoWidget);
        }
        float playerTime;
        if (videoWidget != null) {
            playerTime = videoWidget.getVideoPlayPosition() / 1000;
        } else {
            playerTime = 0.0F;
        }
        String trackId = feed != null ? feed.getTrackId() : null;
        RelatedGoods goods = feed != null ? feed.getRelatedGoods() : null;
        return VideoFeedTrackUtils.Companion.newFeedTrack(repo.getPageData().getSourceNoteId(), feed, repo.getPageData().getSource(), position, trackId, Boolean.valueOf(goods != null));
    }

    /**
     * Likes a note once; an already liked note does nothing. After the login guard it checks
     * again, because the state may have changed during login. It bumps the adapter item's like
     * count and sends a LIKE payload, which shows the result at once, for example 41 likes
     * becoming 42. It then sends the like to the repository and applies the returned list and
     * diff.
     */
    public final void likeNote(final NoteFeed note, final OtherActions data) {
        if (note.getLiked()) {
            return;
        }
        LoginGuard.INSTANCE.runAfterLogin(activity, 1, () -> {
            if (!note.getLiked()) {
                // getOrNull returns null for an index outside the list, so an out-of-range
                // position skips the local bump but still sends the request.
                Object item = CollectionsKt.getOrNull(getAdapter().getItems(), data.getPosition());
                NoteFeed updateData = item instanceof NoteFeed ? (NoteFeed) item : null;
                if (updateData != null) {
                    updateData.setLiked(true);
                    updateData.setLikedCount(updateData.getLikedCount() + 1L);
                    getAdapter().notifyItemChanged(data.getPosition(), VideoFeedPayload.LIKE);
                }
                RxExtensions.subscribeWithProvider(getRepo().likeNote(note, true), this, result -> {
                    // The repository's list replaces the locally bumped one, and the diff rebinds
                    // whatever changed.
                    getAdapter().setItems(result.getFirst());
                    result.getSecond().dispatchUpdatesTo(getAdapter());
                    VideoFeedTrackUtils.Companion.trackBoolFlagTap(true, note, note.getTrackId(),
                            getPresenter().getFirstVisibleItemPosition(), getRepo().getPageData().getSourceNoteId(),
                            getRepo().getPageData().getSource(), true,
                            getVideoFeedGuideManager().isAutoPlayTrack());
                    EventBus.INSTANCE.post(new LikeEvent(getRepo().getPageData().getCurrentNotePos()));
                    return Unit.INSTANCE;
                });
                VideoFeedTrackUtils.Companion.trackLikeClick(data.getPosition(), getRepo().getPageData().getSourceNoteId(), note.getTrackId(), note, getRepo().getPageData().getSource(), getVideoFeedGuideManager().isAutoPlayTrack(), true);
                // Marks bit 0 in the stats cache that loadMore serializes into its request.
                getTimelyRecParamHelper().markBit0(note.getId());
            }
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    /**
     * Downloads the video to DCIM/Camera under a name of the form video_ plus the current epoch
     * milliseconds, with an .mp4 suffix, and drives the progress view from the download callbacks.
     * The bar's value when the download starts becomes its floor, and the rest of the bar up to
     * 100 follows download progress.
     */
    public final void saveVideoToAlbum(VideoDownloadInfo videoDownloadInfo) {
        final SaveProgressView progressView = getPresenter().getProgressView();
        StringBuilder saveDir = new StringBuilder();
        saveDir.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera");
        saveDir.append("/video_");
        saveDir.append(System.currentTimeMillis());
        saveDir.append(".mp4");
        final String savePath = saveDir.toString();
        // Remembered so that onDetach can cancel the download by URL.
        downloadUrl = videoDownloadInfo.getDownloadUrl();
        final int start = progressView.getProgress();
        FileDownloadManager.getInstance().download(videoDownloadInfo.getDownloadUrl(), null,
                savePath, new DownloadListener() {
                    @Override
                    public void onCancel() {
                        DownloadListener.super.onCancel();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showToast(R.string.matrix_video_feed_download_save_fail);
                        ViewUtils2.hide(progressView);
                    }

                    @Override
                    public void onFinished(String entityPath) {
                        progressView.updateProgress(100);
                        progressView.showSuccess();
                        scanSavedFile(savePath);
                        NoteFeed feed = getRepo().getNote(getPresenter().getFirstVisibleItemPosition());
                        if (feed != null) {
                            VideoFeedTrackUtils.Companion.trackNoteAuthor(feed.getId(), feed.getUser().getId(),
                                    getRepo().getPageData().getSourceNoteId());
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // With the bar at 20 when saving began, a download progress of 50 shows 20
                        // + (int)(80 × 0.5) = 60, and 100 shows 100.
                        progressView.updateProgress(start + (int) ((100 - start) * (progress / 100.0)));
                    }

                    public void onProgress(long downloaded, long total) {
                        DownloadListener.super.onProgress(downloaded, total);
                    }

                    @Override
                    public void onStart() {
                        DownloadListener.super.onStart();
                    }
                }, savePath);
    }

    /**
     * Every event-bus object passes through here; only follow changes and note removals are
     * handled, and any other event is ignored.
     */
    public final void dispatchEvent(Object event) {
        if (event instanceof UserFollowEvent) {
            onEvent((UserFollowEvent) event);
            return;
        }
        if (event instanceof NoteRemovedEvent) {
            onEvent((NoteRemovedEvent) event);
        }
    }

    /**
     * Schedules the hint task from play and pause states. A play more than 500 ms after the last
     * pause waits the full 5000 ms. A play within 500 ms counts the time since the previous play:
     * 3000 ms earlier posts the task after 2000 ms, and 5000 ms or more shows the prompt at once.
     * A pause records its time and cancels any pending task.
     */
    public final void onVideoStatusChanged(PlayerState state) {
        long currentTime = System.currentTimeMillis();
        switch (state) {
            case STATE_PLAYING: {
                long offset = currentTime - lastTouchTime;
                // lastTouchTime is updated before the comparison, so the check measures the gap
                // from the last pause to this play.
                lastTouchTime = currentTime;
                long playedTime;
                if (lastTouchTime - lastScrollTime > 500) {
                    playedTime = 0L;
                } else {
                    playedTime = offset;
                    if (offset >= 5000) {
                        showExitPrompt();
                        return;
                    }
                }
                handler.postDelayed(hideHintsTask, 5000 - playedTime);
                break;
            }
            case STATE_PAUSED:
                lastScrollTime = currentTime;
                handler.removeCallbacks(hideHintsTask);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a collection pick. In collection mode it tells the row the dialog is closed, swaps
     * the list for the picked data, scrolls to the index and runs the edge-loading checks. In any
     * other mode it opens a new feed page in collection mode for the picked note, and an index
     * outside the list does nothing.
     */
    public final void onCollectionItemClick(Pair<Integer, ? extends List<NoteFeed>> it) {
        int pos = it.getFirst();
        List<NoteFeed> data = it.getSecond();
        if (repo.isCollectionMode()) {
            adapter.notifyItemChanged(getPresenter().getFirstVisibleItemPosition(), VideoFeedPayload.COLLECTION_DIALOG_HIDE);
            Observable updates = repo.updateData(data);
            RxExtensions.subscribeWithErrorHandler(updates, this, result -> {
                Pair<List<NoteFeed>, ?> newData = (Pair<List<NoteFeed>, ?>) result;
                getAdapter().setItems(newData.getFirst());
                ((androidx.recyclerview.widget.DiffUtil.DiffResult) newData.getSecond()).dispatchUpdatesTo(getAdapter());
                getPresenter().scrollToPosition(pos);
                onItemPositionChanged(pos);
                return Unit.INSTANCE;
            }, throwable -> {
                ErrorLogger.INSTANCE.logError((Throwable) throwable);
                return Unit.INSTANCE;
            });
            return;
        }
        NoteFeed feed = CollectionsKt.getOrNull(data, pos);
        if (feed != null) {
            NoteItemBean bean = NoteFeedConverter.Companion.convert(feed);
            String id1 = feed.getId();
            CollectionInfo collectionInfo = feed.getCollectionInfo();
            String id2;
            // A note with no collection, or a collection with no id, is opened with an empty
            // collection id.
            if (collectionInfo == null || (id2 = collectionInfo.getId()) == null) {
                id2 = "";
            }
            Page page = new VideoFeedV2Page(id1, "collection", null, null, 0L, null, bean, 0.0F, 0L, 0, null, id2,
                    1980, null);
            RouterBuilder builder = Routers.build(page.getUrl(), PageExtensionsKt.toBundle(page));
            builder.open(activity);
        }
    }

    /**
     * True when the note has collection info and either its illegal status is at most 1 or its
     * order cooperation status is exactly 401.
     */
    public final boolean isFeedCollected(NoteFeed feed) {
        CollectionInfo collectionInfo = feed.getCollectionInfo();
        return collectionInfo != null && (feed.getIllegalInfo().getStatus() <= 1
                || feed.getOrderCooperate().getStatus() == 401);
    }

    /**
     * Decides whether the device may rotate for this note. It removes any pending landscape task
     * first. A ratio of 1 divided by the width-to-height ratio at or below 0.58 enables the
     * listener: 16:9 gives 0.5625 and enables it, while a square video gives 1 and disables it. A
     * note without video is treated as square, and a null note changes nothing.
     */
    public final void updateScreenOrientation(NoteFeed feed) {
        if (feed == null) {
            return;
        }
        float f = 1;
        VideoInfo videoInfo = feed.getVideo();
        float whRatio = (videoInfo != null) ? videoInfo.getWhRatio() : 1.0f;
        float ratio = f / whRatio;
        handler.removeCallbacks(notifyLandscapeFullScreenTask);

        // Wide videos may rotate with the device, tall ones stay in portrait
        if (ratio <= 0.58F) {
            screenChangeListener.enable();
        } else {
            screenChangeListener.disable();
        }
    }

    /**
     * Applies an orientation change. Landscape turns off the drawer slide and, except on
     * single-note pages, list scrolling. It sends an orientation payload carrying the change's
     * source to the current row, schedules or removes the landscape full-screen task, and posts an
     * OrientationEvent. Behind the feature switch it also sets system UI, swipe-back and the
     * activity's requested orientation.
     */
    public final void onScreenConfigChanged(Pair<? extends ScreenOrientation, ? extends OrientationSource> it) {
        ScreenOrientation orientation = it.getFirst();
        getPresenter().setSlideEnabled(orientation == ScreenOrientation.SCREEN_PORTRAIT);
        if (!repo.isSingleNote()) {
            getPresenter().setScrollEnabled(orientation == ScreenOrientation.SCREEN_PORTRAIT);
        }
        final VideoFeedPayload payload;
        switch (orientation) {
            case SCREEN_LANDSCAPE_RIGHT:
                payload = VideoFeedPayload.ORIENTATION_LANDSCAPE_RIGHT;
                break;
            case SCREEN_LANDSCAPE_LEFT:
                payload = VideoFeedPayload.ORIENTATION_LANDSCAPE_LEFT;
                break;
            default:
                payload = VideoFeedPayload.ORIENTATION_PORTRAIT;
                break;
        }
        payload.setData(it.getSecond());
        final int position = getPresenter().getFirstVisibleItemPosition();
        // The position is read before posting, so the payload goes to the row that was current at
        // the change, applied after the list's current layout pass.
        getPresenter().getFeedList().post(() -> getAdapter().notifyItemChanged(position, payload));
        if (orientation != ScreenOrientation.SCREEN_PORTRAIT) {
            handler.postDelayed(notifyLandscapeFullScreenTask, 3000L);
        } else {
            handler.removeCallbacks(notifyLandscapeFullScreenTask);
        }
        EventBus.INSTANCE.post(new OrientationEvent(orientation != ScreenOrientation.SCREEN_PORTRAIT));
        if (FeatureSwitch.INSTANCE.enableLandscapeRotation()) {
            if (orientation == ScreenOrientation.SCREEN_PORTRAIT) {
                StatusBarUtils.refreshStatusBar(activity);
                activity.enableSwipeBack();
                // With the switch on, portrait turns scrolling back on even for a single note,
                // which the earlier check left unchanged.
                getPresenter().setScrollEnabled(true);
            } else {
                StatusBarUtils.hideSystemUi(activity.getWindow());
                activity.disableSwipeBack();
                getPresenter().setScrollEnabled(false);
            }
            int requestedOrientation;
            switch (orientation) {
                case SCREEN_LANDSCAPE_RIGHT:
                    // Landscape right maps to the reversed landscape request and landscape left to
                    // the plain one.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case SCREEN_LANDSCAPE_LEFT:
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                default:
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
            activity.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Shows a one-item menu for changing the note's privacy. The item text uses the _public string
     * when the note is currently private and the _private string otherwise. A note with no privacy
     * object counts as not private. The click listener gets the dialog, the item array, the chosen
     * text, the current state and the note.
     */
    public final void showPrivacyDialog(NoteFeed feed) {
        Privacy privacy = feed.getPrivacy();
        boolean isPrivate = privacy != null && privacy.isPrivate();
        String privacyText = activity.getString(isPrivate
                ? R.string.matrix_note_privacy_public
                : R.string.matrix_note_privacy_private);
        final String[] privacyStr = new String[1];
        privacyStr[0] = privacyText;
        final CommentMenuDialog privacyDialog = new CommentMenuDialog(activity, privacyStr, null);
        privacyDialog.isTitleShow(true);
        privacyDialog.title(activity.getResources().getString(R.string.matrix_note_privacy_dialog_title));
        privacyDialog.titleTextSize(13.0F);
        privacyDialog.cornerRadius(10);
        privacyDialog.layoutAnimation((LayoutAnimationController) null);
        DialogStyleHelper.applyStyle(privacyDialog);
        privacyDialog.setOnItemClickListener(new PrivacyItemClickListener(privacyDialog, this, privacyStr,
                privacyText, isPrivate, feed));
        privacyDialog.show();
    }

    /**
     * Requests the note's video download info and hands the result to DownloadStatusHandler, with
     * errors going to SaveErrorHandler. Both are given the progress view. The subscription is kept
     * so that onDetach can dispose it.
     */
    public final void deleteNoteById(String noteId) {
        final SaveProgressView saveProgressView = getPresenter().getProgressView();
        Observable downloadInfo = repo.getVideoDownloadInfo(noteId);
        // Scoped to the activity rather than this controller, so onDetach disposes it by hand.
        saveVideoDisposable = RxExtensions.subscribeWithErrorHandler(downloadInfo, activity,
                new DownloadStatusHandler(this, saveProgressView, noteId), new SaveErrorHandler(saveProgressView));
    }

    /**
     * Checks the first loaded note once data arrives, after ending the main-link step. An empty
     * list stops after that step. Notes from the follow_feed or trend_feed source are flagged as
     * coming from a single follow. Another user's note with illegal status 2 closes the screen
     * with a toast. The viewer's own flagged note may be tracked and may show a dialog that cannot
     * be cancelled.
     */
    public final void onFeedLoaded(List<NoteFeed> data) {
        MainLinkTracker.track(MainLinkPage.MAIN_LINK_VIDEO_FEED, TrackingStep.STEP_3, TrackingAction.ACTION_END);
        if (data.isEmpty()) {
            return;
        }
        NoteFeed feed = data.get(0);
        boolean fromSingleFollow;
        if (!Objects.equals(repo.getPageData().getSource(), "follow_feed")) {
            fromSingleFollow = Objects.equals(repo.getPageData().getSource(), "trend_feed");
        } else {
            fromSingleFollow = true;
        }
        feed.setFromSingleFollow(fromSingleFollow);
        if (feed.getIllegalInfo().getStatus() == 2 && !AccountManager.isMe(feed.getUser().getId())) {
            ToastUtils.showLongToast(activity.getString(R.string.matrix_r10_illegal_note_toast));
            activity.finish();
            return;
        }
        if (feed.getIllegalInfo().getStatus() == 2 && AccountManager.isMe(feed.getUser().getId())) {
            VideoFeedTrackUtils.Companion.trackIllegalNote(feed, repo.getPageData().getSourceNoteId(),
                    feed.getTrackId(), 0, repo.getPageData().getSource(), feed.getIllegalInfo().getDesc());
        }
        // The dialog needs all four conditions: the viewer is the author, the illegal status is
        // above 1, the order cooperation status is not 401, and an alert message is present.
        if (AccountManager.isMe(feed.getUser().getId()) && feed.getIllegalInfo().getStatus() > 1
                && feed.getOrderCooperate().getStatus() != 401 && feed.getIllegalInfo().getAlertMessage() != null) {
            IllegalNoteDialog illegalNoteDialog = new IllegalNoteDialog(activity);
            illegalNoteDialog.bindNote(feed);
            illegalNoteDialog.setCancelable(false);
            illegalNoteDialog.setCanceledOnTouchOutside(false);
            illegalNoteDialog.show();
        }
        // Reached only when the screen stays open.
        enableSwipeBackIfRoot();
    }

    /**
     * Shows the follow guide on the row at the given index; a row that is not laid out shows
     * nothing, and the note in the pair is not used.
     */
    public final void showFollowGuide(Pair<NoteFeed, Integer> it) {
        NoteFeed feed = it.getFirst();
        RecyclerView.ViewHolder holder = getPresenter().findViewHolderAt(it.getSecond());
        if (holder != null) {
            videoFeedGuideManager.showFollowGuide(holder.itemView, holder.itemView, activity.isFinishing(), isLandscape());
        }
    }

    /**
     * Asks the platform media scanner to index the saved file, with no MIME type and no completion
     * callback.
     */
    public final void scanSavedFile(String path) {
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
    }

    public final XhsActivity getActivity() {
        return activity;
    }

    public final MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public final VideoFeedRepository getRepo() {
        return repo;
    }

    /**
     * Edge loading for collection mode. Rows 0 to 3 request earlier items, and rows in the last
     * four request more. With 10 notes, row 6 loads more. With 5 notes, row 2 does both, since 2
     * is at most 3 and at least 1.
     */
    public final void onItemPositionChanged(int position) {
        int size = repo.getNoteList().size();
        if (position <= 3) {
            observeRepoDiff();
        }
        if (position >= size - 4) {
            loadMore();
        }
    }

    /**
     * Reacts to the presenter's load states, which it is given together with the repository's
     * canLoadMore check. throttleFirst keeps only the first event in each 300 ms window, so fast
     * repeats do not start duplicate requests. END and PAGING load more; UP loads earlier items.
     */
    public final void listenLoadMoreEvent() {
        Observable<LoadState> loadMoreEvents = getPresenter().observeLoadFinished(() -> getRepo().canLoadMore())
                .throttleFirst(300L, TimeUnit.MILLISECONDS);
        RxExtensions.subscribeWithProvider(loadMoreEvents, this, type -> {
            if (type == null) {
                return Unit.INSTANCE;
            }
            switch (type) {
                case END:
                    loadMore();
                    break;
                case PAGING:
                    loadMore();
                    break;
                case UP:
                    observeRepoDiff();
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Requests the next page, sending the serialized stats cache (like bits, page times, profile
     * visits) with it. An empty Optional leaves the list unchanged, and errors are only logged.
     */
    public final void loadMore() {
        Observable<Optional<Pair<ArrayList<NoteFeed>, androidx.recyclerview.widget.DiffUtil.DiffResult>>> moreData =
                repo.loadMore(timelyRecInterfaceParamHelper.serialize());
        RxExtensions.subscribeWithErrorHandler(moreData, this, it -> {
            if (!it.isPresent()) {
                return Unit.INSTANCE;
            }
            Pair<ArrayList<NoteFeed>, androidx.recyclerview.widget.DiffUtil.DiffResult> newData = it.get();
            getAdapter().setItems(newData.getFirst());
            newData.getSecond().dispatchUpdatesTo(getAdapter());
            return Unit.INSTANCE;
        }, throwable -> {
            ErrorLogger.INSTANCE.logError(throwable);
            return Unit.INSTANCE;
        });
    }

    /**
     * Opens the collection dialog for the note at the index. The click is tracked even when the
     * note turns out to have no collection, in which case nothing opens. Outside collection mode
     * the dialog gets an empty list. The row is told when the dialog shows and, through the
     * dismiss stream, the first visible row is told when it hides.
     */
    public final void showCollectionDialog(int position) {
        NoteFeed feed = repo.getNote(position);
        if (feed == null) {
            return;
        }
        feedTracker.trackCollectionClick(feed);
        if (feed.getCollectionInfo() == null) {
            return;
        }
        List<NoteFeed> list;
        if (repo.isCollectionMode()) {
            list = repo.getNoteList();
        } else {
            list = new ArrayList<>();
        }
        CollectionDialog dialog = new CollectionDialog(activity, list, feed, collectionSubject);
        RxExtensions.subscribeWithProvider(dialog.subscribeDismiss(), this, unit -> {
            getAdapter().notifyItemChanged(getPresenter().getFirstVisibleItemPosition(),
                    VideoFeedPayload.COLLECTION_DIALOG_HIDE);
            return Unit.INSTANCE;
        });
        dialog.show();
        adapter.notifyItemChanged(position, VideoFeedPayload.COLLECTION_DIALOG_SHOW);
    }

    /** Takes the note at position out of the feed (an illegal note whose notice the user closed). */
    public final void dismissItem(int position) {
        // The repository deletes by index and returns the new list and diff, which the adapter
        // applies in that order.
        RxExtensions.subscribeWithProvider(getRepo().deleteNoteByPos(position), this, result -> {
            getAdapter().setItems(result.getFirst());
            result.getSecond().dispatchUpdatesTo(getAdapter());
            return Unit.INSTANCE;
        });
    }

    public final void setRemoveItemPosition(int position) {
        removeItemPosition = position;
    }

    /**
     * Handles results from launched screens. Request 1024 copies the removal position from this
     * activity's own intent. Request 123 with is_Success true dismisses whichever feedback surface
     * the feature switch uses. Anything not RESULT_OK returns first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != 123) {
            if (requestCode != 1024) {
                return;
            }
            removeItemPosition = activity.getIntent().getIntExtra("need_remove_item_position", -1);
            return;
        }
        if (data != null && data.getBooleanExtra("is_Success", false)) {
            if (FeatureSwitch.INSTANCE.useNoteDetailFeedback()) {
                if (feedbackDialog != null) {
                    feedbackDialog.dismiss();
                }
            } else if (dislikeLayer != null) {
                dislikeLayer.dismiss();
            }
        }
    }

    /**
     * Setup order matters. The adapter is filled from the repository's current list before the
     * presenter gets it and before observeRepoData, whose first emission checks whether the
     * adapter is empty. The subscriptions follow, along with the guide manager, the idle-time
     * network check, the lag monitor, the finish interceptor and the hint store.
     */
    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        adapter.setItems(repo.getNoteList());
        adapter.notifyDataSetChanged();
        getPresenter().setFeedAdapter(adapter);
        observeRepoData();
        initWindow();
        initActions();
        // Every event-bus object is routed through dispatchEvent; close-drawer events get their
        // own subscription, observed on the main thread.
        RxExtensions.subscribeWithProvider(EventBus.INSTANCE.toObservable(Object.class)
                , this, event -> {
            dispatchEvent(event);
            return Unit.INSTANCE;
        });
        Observable<CloseDrawerEvent> closeDrawerEvents = EventBus.INSTANCE.toObservable(CloseDrawerEvent.class)
                .observeOn(AndroidSchedulers.mainThread());
        RxExtensions.subscribeWithProvider(closeDrawerEvents, this, event -> {
            getPresenter().showContentDrawer();
            return Unit.INSTANCE;
        });
        initGuideManager();
        checkWangCardState();
        XYLagMonitor monitor = XYLagMonitor.Companion.getInstance();
        LagMonitorHelper.attach(monitor, activity, "video_feed_drop_frame_div");
        // Before the activity finishes, a task-root activity starts the app's launch intent. A
        // pending removal is returned as RESULT_OK (-1), and a pending continuous-play value goes
        // back with result code 2 and then resets to -1. When both apply, the later setResult call
        // decides the result.
        activity.setFinishInterceptor(context -> {
            if (getActivity().isTaskRoot()) {
                getActivity().startActivity(getActivity().getPackageManager()
                        .getLaunchIntentForPackage(getActivity().getPackageName()));
            }
            if (getRemoveItemPosition() >= 0) {
                Intent intent = new Intent();
                intent.putExtra("need_remove_item_position", getRemoveItemPosition());
                getActivity().setResult(-1, intent);
            }
            if (getRepo().getVideoContinuous() != -1L && getRepo().getPageData().getCurrentNotePos() != -1) {
                Intent intent = new Intent();
                intent.putExtra("video_continuous", getRepo().getVideoContinuous());
                intent.putExtra("note_position", getRepo().getPageData().getCurrentNotePos());
                getActivity().setResult(2, intent);
                getRepo().setVideoContinuous(-1L);
            }
            return false;
        });
        observeViewEvents();
        KeyValueStore.getStore("config_hint").putString("hint", ConfigManager.INSTANCE.getConfig().getHint());
    }

    /**
     * Stops impression tracking, the orientation listener and both hint timers. It closes the
     * error popup, disposes any running download-info request, cancels the download by its last
     * URL, drops the feedback dialog and blanks the stored hint.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        getPresenter().pauseImpressionTracking();
        screenChangeListener.release();
        handler.removeCallbacks(hideFeedbackTipTask);
        handler.removeCallbacks(hideHintsTask);
        getPresenter().dismissErrorPopup();
        Disposable disposable = saveVideoDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        saveVideoDisposable = null;
        FileDownloadManager.getInstance().cancelDownload(downloadUrl);
        feedbackDialog = null;
        KeyValueStore.getStore("config_hint").putString("hint", "");
    }

    /**
     * Updates follow state for all of that user's notes in the repository, then applies the list
     * and diff.
     */
    public final void onEvent(UserFollowEvent event) {
        repo.syncFollowStatus(event.getUserId(), event.isFollow())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(newData -> {
                    getAdapter().setItems(newData.getFirst());
                    newData.getSecond().dispatchUpdatesTo(getAdapter());
                }, throwable -> ErrorLogger.INSTANCE.logError(throwable));
    }

    /**
     * Acts only when the removed note is the first visible one. A single-note page closes, and any
     * other page deletes that row. A removal of a note elsewhere in the list is ignored.
     */
    public final void onEvent(NoteRemovedEvent event) {
        int position = getPresenter().getFirstVisibleItemPosition();
        NoteFeed feed = repo.getNote(position);
        if (feed == null) {
            return;
        }
        if (!Objects.equals(feed.getId(), event.mNoteItemBean.getId())) {
            return;
        }
        if (repo.isSingleNote()) {
            activity.finish();
            return;
        }
        repo.deleteNoteByPos(position)
                .as(AutoDispose.autoDisposable(this))
                .subscribe(newData -> {
                    getAdapter().setItems(newData.getFirst());
                    newData.getSecond().dispatchUpdatesTo(getAdapter());
                }, throwable -> ErrorLogger.INSTANCE.logError(throwable));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the profile drawer, then pops the fragment
        // back stack, and only then falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getPresenter().isDrawerOpen()) {
            getPresenter().showContentDrawer();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // Only a non-empty back stack is popped; an empty one falls through to the default
            // handling.
            if (supportFragmentManager.getBackStackEntryCount() > 0) {
                activity.getSupportFragmentManager().popBackStack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on activity pause. It records the pause for onResumeState, stops rotation, and removes
     * the screenshot listener. With the drawer closed it also ends the current note's stay time
     * and adds that time to the stats cache. With the drawer open it returns before tracking,
     * because opening the drawer already did that.
     */
    public final void onPause() {
        pausedByLifecycle = true;
        screenChangeListener.disable();
        releaseScreenShot();
        if (getPresenter().isDrawerOpen()) {
            return;
        }
        int position = getPresenter().getFirstVisibleItemPosition();
        NoteFeed feed = repo.getNote(position);
        if (feed != null) {
            long stayTime = System.currentTimeMillis() - repo.getStartTime();
            VideoFeedTrackUtils.Companion.trackVideoEnd(repo.getPageData().getSourceNoteId(), repo.getPageData().getSource(), feed, feed.getTrackId(), position, (int) stayTime, repo.getPlaySessionId(getRepo().getPageData().getNoteId()));
            timelyRecInterfaceParamHelper.addPageTime(feed.getId(), (int) stayTime);
        }
    }

    /**
     * Runs when the UI thread is idle. Two independent checks run there. The first shows the
     * WangCard toast once if the repository allows it. The second, for a non-WangCard user on
     * mobile data during a cold start with no guide shown, shows the presenter's dialog and then
     * clears the cold-start flag so it appears once.
     */
    public final void checkWangCardState() {
        UiThreadUtils.runOnIdle(() -> {
            if (getRepo().isWangCardUser() && getRepo().shouldShowWangCardToast()) {
                ToastUtils.showLongToast(R.string.matrix_wang_card_playing);
                getRepo().setShouldShowWangCardToast(false);
            }
            if (!getRepo().isWangCardUser() && NetworkUtils.isMobileNetwork(getActivity())
                    && getRepo().isColdStart()
                    && !getVideoFeedGuideManager().isAnyGuideShown()) {
                // The dialog's confirm action opens a promotion page through the router and tracks
                // the click for the first visible note; the second callback is null.
                getPresenter().showUnicomDialog(new DialogCallback(() -> {
                    Routers.build("https://pages.example/activity/wk_promotion").open(getActivity());
                    int position = getPresenter().getFirstVisibleItemPosition();
                    NoteFeed feed = getRepo().getNote(position);
                    if (feed != null) {
                        VideoFeedTrackUtils.Companion.trackVideoGuideClick(getRepo().getPageData().getSourceNoteId(),
                                getRepo().getSourceId(), feed, feed.getTrackId(), position);
                    }
                    return Unit.INSTANCE;
                }, null));
                getRepo().setColdStart(false);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Each guideManagerAction emission loads guide info for the source note and hands it to
     * NoteGuideConfigSetter. Slide guides start blocked when the screen is already landscape, and
     * engagement events show the follow guide.
     */
    public final void initGuideManager() {
        RxExtensions.subscribeWithProvider(guideManagerAction, this, unit -> {
            Observable guideInfo = getRepo().loadGuideInfo(getRepo().getPageData().getSourceNoteId());
            RxExtensions.subscribeWithErrorHandler(guideInfo, this, new NoteGuideConfigSetter(getVideoFeedGuideManager()),
                    throwable -> {
                        ErrorLogger.INSTANCE.logError((Throwable) throwable);
                        return Unit.INSTANCE;
                    });
            return Unit.INSTANCE;
        });
        videoFeedGuideManager.setSlideBlocked(isLandscape());
        RxExtensions.subscribeWithProvider(showFollowGuideByEngageObservable, this, pair -> {
            showFollowGuide(pair);
            return Unit.INSTANCE;
        });
    }

    /**
     * Prepares the window: it adapts to the notch, enables swipe-back, sets a translucent dark
     * status bar and a black navigation bar. It turns on the presenter's slide listener only when
     * the page was not opened from a profile.
     */
    public final void initWindow() {
        Window window = activity.getWindow();
        NotchHelper.INSTANCE.adaptNotch(window);
        activity.enableSwipeBack();
        StatusBarUtils.setTranslucentStatusBar(activity);
        StatusBarUtils.setDarkThemeStatusBar(activity);
        Window window1 = activity.getWindow();
        window1.setNavigationBarColor(activity.getColor(R.color.xhsTheme_colorBlack));
        getPresenter().enableSlideListener(!repo.isFromProfile());
    }

    /**
     * The texts of the reasons the dislike layer and the feedback dialog list.
     */
    public static List<String> reasonNames(List<DislikeBean> reasons) {
        // Keeps the order of the input; an empty list gives an empty list.
        List<String> names = new ArrayList<>();
        for (DislikeBean reason : reasons) {
            names.add(reason.getName());
        }
        return names;
    }

    public final int getRemoveItemPosition() {
        return removeItemPosition;
    }

    public final ScreenOrientationListener getScreenChangeListener() {
        return screenChangeListener;
    }

    public final NoteStatsCache getTimelyRecParamHelper() {
        return timelyRecInterfaceParamHelper;
    }

    public final VideoFeedGuideManager getVideoFeedGuideManager() {
        return videoFeedGuideManager;
    }
}
