/*
 * Drives one video item in the feed: it binds a NoteFeed to the presenter, attaches optional child
 * views through the linker, and reacts to streams for clicks, seeking, playback progress,
 * immersive mode, comments and follow guides. onUpdateData stores the current feed and the
 * position provider that every handler reads. onAttach subscribes the private handler classes, so
 * the injected fields must be set before it runs. Flags such as isLandscape, isDismissPending,
 * fullScreen, playCount and followGuideShowing carry state between handlers and are cleared by
 * onDetached, resetPlayState and resetVideoState. Orientation, immersive and follow-guide changes
 * are reported through VideoFeedTrackUtils.
 */
package app.feed.item;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.entities.VideoInfo;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import com.lorvodex.matrix.comment.model.entities.CommentInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;
import com.lorvodex.matrix.v2.videofeed.commentdialog.VideoCommentListDialog;
import com.lorvodex.matrix.v2.videofeed.question.QuestionDialog;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import app.account.AccountManager;
import app.base.log.ErrorHandler;
import app.video.feed.track.VideoFeedIntentHelper;
import app.comment.di.CommentScreenshotListener;
import app.comment.di.CommentDialogBuilder;
import app.minezo.noteclick.VideoFeedPayload;
import app.feed.action.ListActions;
import app.feed.action.ListEventType;
import app.feed.action.OtherActions;
import app.feed.action.ClickType;
import app.feed.action.VideoActions;
import app.feed.action.VideoEventType;
import app.videofeed.notecontent.di.NoteContentEvent;
import app.feed.content.event.ContentExpandEvent;
import app.feed.followguide.event.FollowGuideClickEvent;
import app.feed.followguide.event.FollowGuideEvent;
import videofeed.slide.mode.SlideMode;
import videofeed.slide.state.SlideState;
import app.feed.operate.VideoFeedRepository;
import app.notes.feed.CommentListManager;
import app.video.guide.counter.UserGuideCounter;
import app.feed.controls.OrientationSource;
import app.feed.controls.ScreenOrientation;
import app.feed.controls.ScreenOrientationListener;
import app.timely.stats.NoteStatsCache;
import app.feed.track.VideoFeedTrackUtils;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;
import videofeed.landmark.click.LandMarkClickInfo;
import app.feed.videomark.track.VideoMarkTracker;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.videoprogress.event.SeekBarEvent;
import config.entities.ConfigBean;
import app.config.ConfigManager;
import lorvodex.lifecycle.LifecycleComponentController;
import app.utils.rx.ViewClicks;
import app.utils.async.SchedulerProvider;

/**
 * video session 分发视频事件，处理视频逻辑
 * Video event dispatch, video logic processing
 */
public final class VideoFeedController extends LifecycleComponentController<VideoFeedGuidePresenter, VideoFeedController,
        VideoFeedItemLinker, NoteFeed> {

    /**
     * Calls the provider on every read rather than caching an int, so the value follows the
     * adapter's current slot. Before the first bind, DefaultPositionProvider makes this -1.
     */
    public final int getPosition() {
        return positionProvider.invoke().intValue();
    }

    // 当前数据
    // Current data
    public NoteFeed currentFeed = new NoteFeed();

    // 是否全屏(默认竖屏模式进入)
    // Whether full screen(enter in vertical screen mode by default)
    public boolean fullScreen = false;

    // 播放完成次数
    // Number of completed plays
    public int playCount = 0;

    /**
     * Set by the FOLLOW_GUIDE payload or when a lead rule matches in VideoNodeHandler, and cleared
     * by resetPlayState. While it is true, VideoNodeHandler checks no further lead rules for this
     * item.
     */
    public boolean followGuideShowing;

    /**
     * Emits (count, added) pairs. The comment sheet receives this subject through pairSubject, and
     * CommentCountHandler uses only the Boolean to add or subtract one from the note's count.
     */
    public final PublishSubject<Pair<Integer, Boolean>> commentStateSubject = PublishSubject.create();

    // 评论面板是否打开
    // whether the comment panel is open
    public boolean commentPanelOpen;

    /**
     * isContentExpanded reads its latest value synchronously. Like the other reference fields
     * declared without a value, it must be injected before use, or the checks and getters throw
     * Kotlin's UninitializedPropertyAccessException naming the field.
     */
    public BehaviorSubject<ContentExpandEvent> noteContentExpendSubject;

    public BehaviorSubject<SeekBarEvent> videoSeekSubject;

    /**
     * Replaced in onUpdateData. Position reads in this class call a provider instead of storing an
     * int, so an item that moves reports its new slot.
     */
    public Function0<Integer> positionProvider = DefaultPositionProvider.INSTANCE;


    /**
     * Keyed by note id. CommentDismissHandler adds page time here and CommentCountHandler calls
     * markBit3 here.
     */
    public NoteStatsCache timelyRecInterfaceParamHelper;


    public Observable<FeedSourceEvent> clickEventsObservable;
    public Observable<ScreenImmersiveEvent> screenImmersiveChangObservable;
    public Observable<Boolean> commentModuleEventObservable;
    public Observable<LandMarksListType> addItemObservable;
    public Observable<LandMarkClickInfo> landMarksItemClickObservable;
    public BehaviorSubject<FollowGuideClickEvent> followLeadSubject;

    public Observer<FeedSourceEvent> clickEventsObserver;
    public Observer<VideoActions> videoEvents;
    public Observer<NoteContentEvent> collapseContentObserver;
    public Observer<Boolean> commentModuleEventObserver;
    public XhsActivity activity;
    /**
     * Set by handleLandscapeOrientation and cleared by handlePortraitOrientation. It gates the
     * back key, drag handling, the progress guide, AldeZa updates and the tap that clears a
     * pending dismiss.
     */
    public boolean isLandscape;
    /**
     * Set by AddItemHandler and cleared by resetVideoState. The back key in landscape, portrait
     * rotation, the fourth click case in landscape and landmark clicks all call resetVideoState.
     */
    public boolean isDismissPending;
    public MultiTypeAdapter adapter;
    public VideoFeedRepository repo;
    /**
     * Set only by a FOLLOW_GUIDE payload whose follow type is video_finish, and cleared by
     * hideFollowGuide. The Completed branch of VideoNodeHandler needs it before refreshing the
     * follow guide.
     */
    public boolean videoFinished;
    public Observer<ListActions> viewActions;

    public BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior;
    public BehaviorSubject<SlideState> videoNodeBehavior;
    public PublishSubject<Boolean> videoPEPVSubject;

    /**
     * Handed to the comment sheet through the dependency object, and queried by startGuideTimer
     * and VideoNodeHandler.
     */
    public VideoFeedGuideManager guideManager;
    public ScreenOrientationListener screenChangeListener;
    public Observer<OtherActions> otherEvents;
    /**
     * Holds the pending three-second timer from startGuideTimer so a restart or an immersive
     * change can dispose it; it is null when no timer is pending.
     */
    public Disposable guideTimer = null;

    /**
     * Holds 1 after left landscape, -1 after right landscape and 0 in portrait. Both orientation
     * handlers copy it into previousOrientation before changing it.
     */
    public int orientationDirection;
    public int previousOrientation;

    /**
     * Shows the marks and controls that AddItemHandler hid, and clears isDismissPending.
     */
    public final void resetVideoState() {
        getPresenter().setMarksVisible(true);
        getPresenter().setControlsVisible(true);
        this.isDismissPending = false;
    }

    /**
     * Returns false when the subject holds no value yet, so a note counts as collapsed until an
     * expand event arrives. It throws if the subject was never injected.
     */
    public final boolean isContentExpanded() {
        BehaviorSubject<ContentExpandEvent> behaviorSubject = this.noteContentExpendSubject;
        if (behaviorSubject != null) {
            ContentExpandEvent expandEvent = behaviorSubject.getValue();
            if (expandEvent != null) {
                return expandEvent.isExpend();
            }
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("noteContentExpendSubject");
        throw null;
    }

    /**
     * Clears the per-playback state so a detached item starts again with no completed plays, no
     * full screen and follow-lead matching enabled.
     */
    public final void resetPlayState() {
        fullScreen = false;
        playCount = 0;
        followGuideShowing = false;
    }


    /**
     * 获取当前视频的宽高比自动切换竖屏/横屏模式
     * Get the aspect ratio of the current video to automatically switch the portrait/landscape mode
     */
    public final void updateScreenOrientation() {
        VideoInfo video = currentFeed.getVideo();
        // Inverts the reported ratio, and a missing video counts as 1.0. For example, getWhRatio
        // 2.0 gives 0.5, which is at or under 0.58, so the listener is enabled; 0.5625 gives about
        // 1.78, so it is disabled. ScreenImmersiveHandler applies the same test.
        float wHRatio = 1.0f / (video != null ? video.getWhRatio() : 1.0f);
        boolean horizontalVideo = wHRatio <= 0.58f;
        if (horizontalVideo) {
            ScreenOrientationListener screenOrientationListener = this.screenChangeListener;
            if (screenOrientationListener != null) {
                screenOrientationListener.enable();
                return;
            } else {
                // Both branches throw if screenChangeListener was never injected.
                Intrinsics.throwUninitializedPropertyAccessException("screenChangeListener");
                throw null;
            }
        } else {
            ScreenOrientationListener screenOrientationListener2 = this.screenChangeListener;
            if (screenOrientationListener2 != null) {
                screenOrientationListener2.disable();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("screenChangeListener");
                throw null;
            }
        }
    }

    /**
     * Also clears videoFinished, so a later Completed event does not re-show the guide until
     * another video_finish payload arrives.
     */
    public final void hideFollowGuide() {
        getPresenter().hideFollowGuide();
        this.videoFinished = false;
    }

    public final void refreshFollowGuide() {
        // Attaches the guide view first, then asks the adapter to rebind this slot with the
        // FOLLOW_GUIDE payload that onUpdateData matches. A missing adapter throws after the
        // attach has already happened.
        VideoFeedItemLinker linker = getLinker();
        if (linker != null) {
            linker.attachFollowGuide();
        }
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            multiTypeAdapter.notifyItemChanged(getPosition(), VideoFeedPayload.FOLLOW_GUIDE);
            getPresenter().showFollowGuide();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Called at the end of onAttach. Because a PublishSubject does not replay, pairs emitted
     * before this subscription are not seen.
     */
    public final void observeCommentCount() {
        ViewClicks.subscribe(this.commentStateSubject, this,
                new CommentCountHandler(), new CommentStateErrorRef(ErrorHandler.INSTANCE));
    }

    public final void observeLandmarkClicks() {
        Observable<LandMarkClickInfo> clickObservable = this.landMarksItemClickObservable;
        // Throws before subscribing if the landmark stream was never injected.
        if (clickObservable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("landMarksItemClickObservable");
            throw null;
        }

        ViewClicks.subscribe(clickObservable, this, new LandmarkClickHandler());
    }

    public final void updateGuideByProgress(long progress, long duration) {
        // Only videos of at least 15000 ms in portrait qualify. With duration 20000 and progress
        // 16000, the remaining 4000 is under 5000, so the AldeZa view is attached unless this item
        // is last in the adapter.
        if (duration >= 15000L) {
            if (this.isLandscape) {
                return;
            }

            VideoFeedItemLinker linker = getLinker();
            if (linker != null) {
                if (duration - progress < 5000L) {
                    MultiTypeAdapter multiTypeAdapter = this.adapter;
                    if (multiTypeAdapter != null) {
                        // The last-index check keeps the view off the final item. The adapter is
                        // read only inside the last five seconds, so a missing adapter throws only
                        // then.
                        if (CollectionsKt.getLastIndex(multiTypeAdapter.getItems()) != this.getPosition()) {
                            linker.attachAldeZa(this.playCount);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }

                // Progress 0 detaches the view, passing the current play count.
                if (progress == 0L) {
                    linker.detachAldeZa(this.playCount);
                }
            }
        }
    }

    /**
     * Loads data for the note through the repository. RelatedGoodsHandler applies the returned
     * list and diff, and errors go to ErrorHandler.e. requestNextStepIfNeeded calls this for
     * next-step types 201 and 203.
     */
    public final void requestRelatedGoods(final NoteFeed note) {
        VideoFeedRepository feedRepo = this.repo;
        if (feedRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }

        Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> goodsObservable = feedRepo.loadRelatedGoodsData(note);

        ViewClicks.subscribe(goodsObservable, this,
                new RelatedGoodsHandler(), new RelatedGoodsErrorRef(ErrorHandler.INSTANCE));
    }

    public final void requestFollowLead(final NoteFeed note, final int duration) {
        // Requests only when the note's lead action is empty, so a note that already has one is
        // skipped. duration is the range end that VideoNodeHandler passes, cast to int.
        if (note.getLeadAction().length() == 0) {
            VideoFeedRepository feedRepo = this.repo;
            if (feedRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }

            Observable<Pair<ArrayList<NoteFeed>, DiffUtil.DiffResult>> leadObservable = feedRepo.requestFollowLead(note, duration);

            // On success, FollowLeadHandler applies the diff and tracks the show for this note.
            ViewClicks.subscribe(leadObservable, this,
                    new FollowLeadHandler(note), new FollowLeadErrorRef(ErrorHandler.INSTANCE));
        }
    }

    /**
     * The items must be replaced before dispatchUpdatesTo, because the dispatched notifications
     * make the adapter rebind from its current list. The pair holds the new list first and the
     * diff second.
     */
    public final void applyDiff(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> result) {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            multiTypeAdapter.setItems(result.getFirst());
            result.getSecond().dispatchUpdatesTo(multiTypeAdapter);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * 更新数据和数据绑定
     * Update data and data binding
     */
    @Override
    public void onUpdateData(Function0<Integer> position, final NoteFeed data, final Object payload) {
        data.setVideoHolderCreateTime(System.currentTimeMillis());
        // The feed and provider are stored for every payload, including payloads that match no
        // branch below, so later handler calls read this bind.
        currentFeed = data;
        positionProvider = position;
        // Payloads are compared by identity with the VideoFeedPayload constants, and null and
        // WITHOUT_VIDEO both take the full bind path.
        if (payload == null) {
            bindFeedActions(position, data);
        } else if (payload == VideoFeedPayload.WITHOUT_VIDEO) {
            bindFeedActions(position, data);
        } else if (payload == VideoFeedPayload.ORIENTATION_LANDSCAPE_LEFT) {
            handleLandscapeOrientation(true, data, payload);
        } else if (payload == VideoFeedPayload.ORIENTATION_LANDSCAPE_RIGHT) {
            handleLandscapeOrientation(false, data, payload);
        } else if (payload == VideoFeedPayload.ORIENTATION_PORTRAIT) {
            handlePortraitOrientation(data, payload);
        } else if (payload == VideoFeedPayload.FOLLOW_GUIDE) {
            this.followGuideShowing = true;
            String followType = data.getFollowType();
            // Switching on hashCode and then confirming with equals selects a string case. Only
            // video_finish changes state, by setting videoFinished for the Completed handler;
            // other follow types leave it as it was.
            switch (followType.hashCode()) {
                case -377781033:
                    if (followType.equals("video_finish")) {
                        this.videoFinished = true;
                    }
                    break;
                case 951530617:
                    followType.equals("content");
                    break;
                default:
            }
        }
    }

    /**
     * Leaves landscape. It clears any pending dismiss, rotates by 90 degrees if the previous
     * direction was left (1) and by -90 otherwise, including from 0, then sets the direction to 0.
     */
    public final void handlePortraitOrientation(final NoteFeed data, final Object payload) {
        if (this.isDismissPending) {
            resetVideoState();
        }

        this.previousOrientation = this.orientationDirection;
        getPresenter().changeOrientation(false, this.previousOrientation > 0 ? 90.0F : -90.0F);
        this.isLandscape = false;
        this.orientationDirection = 0;
        VideoFeedPayload playerEvent = payload instanceof VideoFeedPayload ? (VideoFeedPayload) payload : null;
        Object eventData;
        if (playerEvent != null) {
            eventData = playerEvent.getData();
        } else {
            eventData = null;
        }

        // A payload that is not a VideoFeedPayload, or data that is not an OrientationSource,
        // skips tracking.
        OrientationSource source = eventData instanceof OrientationSource ? (OrientationSource) eventData : null;
        if (source != null) {
            String mode;
            // The first mapped case reports full_automatic and the second full_horizontal; any
            // other source throws NoWhenBranchMatchedException.
            switch (EnumSwitchMaps.$SwitchMap$matrix$minezo$orientation$OrientationTrigger$[source.ordinal()]) {
                case 1:
                    mode = "full_automatic";
                    break;
                case 2:
                    mode = "full_horizontal";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            VideoFeedTrackUtils.Companion trackUtils = VideoFeedTrackUtils.Companion;
            int pos = this.positionProvider.invoke().intValue();
            VideoFeedRepository feedRepo = this.repo;
            // Each repository read re-checks the field and throws if it was never injected.
            if (feedRepo != null) {
                String trackSource = feedRepo.getTrackParams().getSource();
                String trackId = data.getTrackId();
                feedRepo = this.repo;
                if (feedRepo != null) {
                    String sourceNoteId = feedRepo.getTrackParams().getSourceNoteId();
                    feedRepo = this.repo;
                    if (feedRepo != null) {
                        // Portrait reports played time 0, while the landscape path reports the
                        // repository's played time.
                        trackUtils.trackLayoutChange(pos, trackSource, trackId, data, sourceNoteId, feedRepo.getRecommendSource(data.getId()), mode, 0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
        }
    }

    /**
     * Left landscape rotates by 90 degrees and stores direction 1; right landscape rotates by -90
     * and stores -1. Tracking follows the same OrientationSource rules as the portrait path.
     */
    public final void handleLandscapeOrientation(boolean leftLandscape, final NoteFeed data, final Object payload) {
        this.previousOrientation = this.orientationDirection;
        getPresenter().changeOrientation(true, leftLandscape ? 90.0F : -90.0F);
        this.isLandscape = true;
        this.orientationDirection = leftLandscape ? 1 : -1;
        VideoFeedPayload playerEvent = payload instanceof VideoFeedPayload ? (VideoFeedPayload) payload : null;
        Object eventData;
        if (playerEvent != null) {
            eventData = playerEvent.getData();
        } else {
            eventData = null;
        }

        OrientationSource source = eventData instanceof OrientationSource ? (OrientationSource) eventData : null;
        if (source != null) {
            String fromScreenOrientation;
            switch (EnumSwitchMaps.$SwitchMap$matrix$minezo$orientation$OrientationTrigger[source.ordinal()]) {
                case 1:
                    fromScreenOrientation = "full_automatic";
                    break;
                case 2:
                    fromScreenOrientation = "full_horizontal";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            VideoFeedTrackUtils.Companion trackUtils = VideoFeedTrackUtils.Companion;
            int pos = this.positionProvider.invoke().intValue();
            VideoFeedRepository feedRepo = this.repo;
            if (feedRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
            String trackSource = feedRepo.getTrackParams().getSource();
            String trackId = data.getTrackId();
            feedRepo = this.repo;
            if (feedRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
            String sourceNoteId = feedRepo.getTrackParams().getSourceNoteId();
            feedRepo = this.repo;
            if (feedRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
            String recommendSource = feedRepo.getRecommendSource(data.getId());
            feedRepo = this.repo;
            if (feedRepo != null) {
                // Played time is divided by 1000 as a float, so 12500 becomes 12.5.
                trackUtils.trackLayoutChange(pos, trackSource, trackId, data, sourceNoteId, recommendSource, fromScreenOrientation, feedRepo.getPlayedTime() / 1000.0F);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
        }
    }


    /**
     * Attaches each optional child through the linker only when its data is present, and a null
     * linker skips the attach silently. Afterwards the presenter binds with the current position,
     * the slide mode returns to NORMAL, and related goods may be requested.
     */
    public final void bindFeedActions(final Function0<Integer> pos, final NoteFeed data) {
        if (data.getNextStep() != null) {
            VideoFeedItemLinker linker = getLinker();
            if (linker != null) {
                linker.attachNnsView();
            }
        }

        if (data.getPrivacy() != null) {
            VideoFeedItemLinker linker = getLinker();
            if (linker != null) {
                linker.attachPrivacyView();
            }
        }

        if (data.getCollectionInfo() != null) {
            VideoFeedItemLinker linker = getLinker();
            if (linker != null) {
                linker.attachCollectionView();
            }
        }

        // Needs an illegal status above 1 and a cooperation status other than 401. For example,
        // status 2 with 401 attaches nothing.
        if (data.getIllegalInfo().getStatus() > 1 && data.getOrderCooperate().getStatus() != 401) {
            VideoFeedItemLinker linker = getLinker();
            if (linker != null) {
                linker.attachIllegalView();
            }
        }

        // The ad bar needs a non-blank title plus a non-empty link and a non-empty background
        // colour; if any one is missing, it is skipped.
        if (!StringsKt.isBlank(data.getAd().getTitle())) {
            if (data.getAd().getLink().length() > 0) {
                if (data.getAd().getBgColor().length() > 0) {
                    VideoFeedItemLinker linker = getLinker();
                    if (linker != null) {
                        linker.attachAdBar();
                    }
                }
            }
        }

        if (data.getChartsInfo() != null) {
            VideoFeedItemLinker linker = getLinker();
            if (linker != null) {
                linker.attachChartsInfo();
            }
        }

        if (data.getVideoMark().getHasMarks()) {
            VideoFeedItemLinker linker = getLinker();
            if (linker != null) {
                linker.attachMarksView();
            }
        }

        getPresenter().bindData(data, pos.invoke().intValue());
        getPresenter().setSlideMode(SlideMode.NORMAL);
        this.requestNextStepIfNeeded(pos, data);
    }

    public final void requestNextStepIfNeeded(Function0<Integer> pos, NoteFeed data) {
        NoteNextStep nextStep = data.getNextStep();
        // Continues only when a next step exists with type 201 or 203. A null next step or any
        // other type, such as 202, returns without a request.
        if (nextStep == null || nextStep.getType() != 201) {
            NoteNextStep otherNextStep = data.getNextStep();
            if (otherNextStep == null || otherNextStep.getType() != 203) {
                return;
            }
        }

        this.requestRelatedGoods(data);
    }

    /**
     * Only true opens anything; false does nothing here. The dependency object gives the sheet the
     * activity, the guide manager, comment info and commentStateSubject, so pairs the sheet emits
     * there reach CommentCountHandler.
     */
    public final void showCommentDialog(boolean show) {
        if (show) {
            CommentDialogBuilder.Dependency module = new CommentDialogBuilder.Dependency() {

                @Override
                public CommentListManager noteParams() {
                    return CommentDialogBuilder.Dependency.DefaultImpls.noteParams(this);
                }

                @Override
                public XhsActivity activity() {
                    return VideoFeedController.this.getActivity();
                }

                @Override
                public VideoFeedGuideManager guideManager() {
                    return VideoFeedController.this.getGuideManager();
                }

                @Override
                public CommentInfo commentInfo() {
                    // Built from currentFeed and the repository when the sheet's component asks,
                    // which keeps this one for all the sheet's parts.
                    String noteId = VideoFeedController.this.currentFeed.getId();
                    String userId = VideoFeedController.this.currentFeed.getUser().getId();
                    String noteType = VideoFeedController.this.currentFeed.getType();
                    String sourceNoteId = VideoFeedController.this.getRepo().getTrackParams().getSourceNoteId();
                    String trackId = VideoFeedController.this.currentFeed.getTrackId();
                    int position = VideoFeedController.this.positionProvider.invoke().intValue();
                    String commentNoteId = VideoFeedController.this.currentFeed.getId();
                    String anchorCommentId = VideoFeedController.this.getRepo().getTrackParams().getAnchorCommentId();
                    String anchorUserId = VideoFeedController.this.getRepo().getTrackParams().getAnchorExtra();
                    long commentsCount = VideoFeedController.this.currentFeed.getCommentsCount();
                    // True whenever the repository's anchor comment id is non-empty.
                    boolean hasAnchorComment = VideoFeedController.this.getRepo().getTrackParams().getAnchorCommentId().length() > 0;
                    return new CommentInfo("", noteId, userId, noteType, sourceNoteId, trackId, position, commentNoteId,
                            anchorCommentId, anchorUserId, commentsCount, hasAnchorComment);
                }

                @Override
                public PublishSubject<Pair<Integer, Boolean>> pairSubject() {
                    return VideoFeedController.this.commentStateSubject;
                }

                @Override
                public CommentScreenshotListener presenterDeps() {
                    return CommentDialogBuilder.Dependency.DefaultImpls.presenterDeps(this);
                }
            };

            XhsActivity currentActivity = this.activity;
            if (currentActivity != null) {
                XhsBottomSheetDialog dialog = new VideoCommentListDialog(currentActivity, module);
                // This start time feeds the page-time measure in CommentDismissHandler. The
                // dismiss subscription is made before show, so the close is observed.
                long startOpenTime = System.currentTimeMillis();

                ViewClicks.subscribe(dialog.subscribeDismiss(), this, new CommentDismissHandler(startOpenTime, this));

                ScreenOrientationListener orientationListener = this.screenChangeListener;
                if (orientationListener != null) {
                    // Rotation, swipe-back, list scroll and the drawer are turned off while the
                    // sheet is up. CommentDismissHandler turns them back on, and it restores
                    // rotation only for videos that pass the ratio test in
                    // updateScreenOrientation.
                    orientationListener.disable();
                    currentActivity = this.activity;
                    if (currentActivity != null) {
                        currentActivity.disableSwipeBack();
                        Observer<ListActions> listActions = this.viewActions;
                        if (listActions != null) {
                            listActions.onNext(new ListActions(ListEventType.LIST_SCROLL, false));

                            listActions = this.viewActions;
                            if (listActions != null) {
                                listActions.onNext(new ListActions(ListEventType.DRAWER_ENABLE, false));
                                dialog.show();
                                PublishSubject<Boolean> pepvSubject = this.videoPEPVSubject;
                                if (pepvSubject != null) {
                                    // Sends true once the sheet is shown; the dismiss handler
                                    // later sends false.
                                    pepvSubject.onNext(true);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("videoPEPVSubject");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewActions");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewActions");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("screenChangeListener");
                    throw null;
                }

                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    @Override
    public void onAttached(int childPosition) {
        super.onAttached(childPosition);
        // Only the item at position 0 emits FIRST_ATTACH_TO_WINDOW, reading its position again
        // from the provider.
        if (this.positionProvider.invoke().intValue() == 0) {
            Observer<VideoActions> videoActions = this.videoEvents;
            if (videoActions != null) {
                videoActions.onNext(new VideoActions(VideoEventType.FIRST_ATTACH_TO_WINDOW, null, this.positionProvider.invoke().intValue(), null, 8, null));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("videoEvents");
                throw null;
            }
        }
    }

    @Override
    public void onDetached(int childPosition) {
        super.onDetached(childPosition);
        // Resets the views, leaves full screen if it was on, and clears the play state, so a
        // rebind to another note does not inherit counts or flags.
        getPresenter().resetViews();
        if (this.fullScreen) {
            getPresenter().setFullScreen(false);
        }

        resetPlayState();
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);

        // Sends presenter clicks out to clickEventsObserver and routes the shared click stream
        // into ClickEventHandler. Each stream is checked just before use, so a missing one throws
        // while the earlier subscriptions stay in place.
        Observable<FeedSourceEvent> presenterClicks = getPresenter().clicks();
        Observer<FeedSourceEvent> clickObserver = this.clickEventsObserver;
        if (clickObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clickEventsObserver");
            throw null;
        }

        presenterClicks.subscribe(clickObserver);

        Observable<FeedSourceEvent> clickObservable = this.clickEventsObservable;
        if (clickObservable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clickEventsObservable");
            throw null;
        }
        ViewClicks.subscribe(clickObservable, this, new ClickEventHandler());
        getPresenter().setSlideMode(SlideMode.NORMAL);

        Observable<ScreenImmersiveEvent> immersiveObservable = this.screenImmersiveChangObservable;
        if (immersiveObservable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenImmersiveChangObservable");
            throw null;
        }
        ViewClicks.subscribe(immersiveObservable, this, new ScreenImmersiveHandler());

        Observable<Boolean> commentObservable = this.commentModuleEventObservable;
        if (commentObservable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentModuleEventObservable");
            throw null;
        }
        ViewClicks.subscribe(commentObservable, this, new CommentModuleHandler());

        BehaviorSubject<SeekBarDraggingStatus> draggingStatus = this.seekBarDraggingStatusBehavior;
        if (draggingStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarDraggingStatusBehavior");
            throw null;
        }
        // Dragging state drives the visibility of marks, note info and expanded content in
        // SeekDraggingHandler.
        ViewClicks.subscribe(draggingStatus, this, new SeekDraggingHandler());

        BehaviorSubject<SlideState> videoNode = this.videoNodeBehavior;
        if (videoNode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoNodeBehavior");
            throw null;
        }
        ViewClicks.subscribe(videoNode, this, new VideoNodeHandler());

        BehaviorSubject<FollowGuideClickEvent> followLead = this.followLeadSubject;
        if (followLead == null) {
            Intrinsics.throwUninitializedPropertyAccessException("followLeadSubject");
            throw null;
        }
        ViewClicks.subscribe(followLead, this, new FollowLeadStateHandler());

        // 评论浮层的打开/关闭事件
        // Open/close events of the comment overlay
        Observable<Boolean> commentModuleEvents = getPresenter().commentModuleEvents();
        Observer<Boolean> commentObserver = this.commentModuleEventObserver;
        if (commentObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentModuleEventObserver");
            throw null;
        }

        // The presenter's open and close requests feed commentModuleEventObserver.
        // CommentModuleHandler listens to the separate commentModuleEventObservable and opens the
        // sheet.
        commentModuleEvents.subscribe(commentObserver);

        Observable<LandMarksListType> addItems = this.addItemObservable;
        if (addItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addItemObservable");
            throw null;
        }
        ViewClicks.subscribe(addItems, this, new AddItemHandler());

        BehaviorSubject<ContentExpandEvent> contentExpend = this.noteContentExpendSubject;
        if (contentExpend == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noteContentExpendSubject");
            throw null;
        }
        // map turns every expand event into its collapsed flag, so ScreenChangeBtnRef receives
        // true while the content is collapsed. Landmark and comment-count subscriptions follow
        // last.
        Observable<Boolean> collapsedObservable = contentExpend.map(ExpandedContentFilter.INSTANCE);

        ViewClicks.subscribe(collapsedObservable, this, new ScreenChangeBtnRef(this.getPresenter()));
        this.observeLandmarkClicks();
        this.observeCommentCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Back is handled in priority order: an open comment
        // panel is closed by sending false, then landscape is left or a pending dismiss is
        // cleared, then the question dialog may show, and only otherwise does the parent handle
        // the key.
        if (keyCode == 4) {
            boolean panelOpen = this.commentPanelOpen;
            if (panelOpen) {
                Observer<Boolean> commentObserver = this.commentModuleEventObserver;
                if (commentObserver != null) {
                    commentObserver.onNext(!panelOpen);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("commentModuleEventObserver");
                throw null;
            }
        }

        if (keyCode == 4 && this.isLandscape) {
            // A pending dismiss consumes the press by itself, and the landscape orientation is
            // kept.
            if (this.isDismissPending) {
                this.resetVideoState();
                return true;
            }
            ScreenOrientationListener orientationListener = this.screenChangeListener;
            if (orientationListener != null) {
                // Disables the listener, then requests portrait through it.
                orientationListener.disable();
                ScreenOrientationListener portraitListener = this.screenChangeListener;
                if (portraitListener != null) {
                    portraitListener.updateOrientation(ScreenOrientation.SCREEN_PORTRAIT);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("screenChangeListener");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("screenChangeListener");
            throw null;
        }

        // When checkQuestionRules passes, back shows a question dialog that an outside touch can
        // close. Its dismissal finishes the activity through QuestionDismissHandler.
        if (keyCode == 4 && VideoFeedIntentHelper.helper.checkQuestionRules()) {
            XhsActivity currentActivity = this.activity;
            if (currentActivity != null) {
                ConfigBean.QuestionInfo questionInfo = ConfigManager.getConfig().questionInfo;
                QuestionDialog dialog = new QuestionDialog(currentActivity, questionInfo);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                ViewClicks.subscribe(dialog.subscribeDismiss(), this, new QuestionDismissHandler());
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null-safe. Clearing the field lets later calls see that no timer is pending.
     */
    public final void disposeGuideTimer() {
        Disposable timer = this.guideTimer;
        if (timer != null) {
            timer.dispose();
        }

        this.guideTimer = null;
    }

    /**
     * Acts only while the guide manager reports a guide showing. It cancels any live timer, then
     * starts a 3000 ms timer on the io scheduler, observed on the main thread, whose tick runs
     * GuideTimerHandler.
     */
    public final void startGuideTimer() {
        VideoFeedGuideManager manager = this.guideManager;
        if (manager != null) {
            if (manager.isGuideShowing()) {
                Disposable timer = this.guideTimer;
                if (timer != null && !timer.isDisposed()) {
                    Disposable runningTimer = this.guideTimer;
                    if (runningTimer != null) {
                        runningTimer.dispose();
                    }
                }

                Observable<Long> timerObservable = Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());

                this.guideTimer = ViewClicks.subscribe(timerObservable, this, new GuideTimerHandler(), new GuideTimerErrorRef(ErrorHandler.INSTANCE));
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("guideManager");
            throw null;
        }
    }

    /**
     * This getter and the ones below return the injected field or throw Kotlin's
     * UninitializedPropertyAccessException naming it.
     */
    public final NoteStatsCache getTimelyRecInterfaceParamHelper() {
        NoteStatsCache statsCache = this.timelyRecInterfaceParamHelper;
        if (statsCache != null) {
            return statsCache;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("timelyRecInterfaceParamHelper");
            throw null;
        }
    }

    public final XhsActivity getActivity() {
        XhsActivity currentActivity = this.activity;
        if (currentActivity != null) {
            return currentActivity;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            return multiTypeAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    public final VideoFeedRepository getRepo() {
        VideoFeedRepository feedRepo = this.repo;
        if (feedRepo != null) {
            return feedRepo;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
    }

    public final Observer<VideoActions> getVideoEvents() {
        Observer<VideoActions> videoActions = this.videoEvents;
        if (videoActions != null) {
            return videoActions;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoEvents");
            throw null;
        }
    }

    public final Observer<NoteContentEvent> getCollapseContentObserver() {
        Observer<NoteContentEvent> contentObserver = this.collapseContentObserver;
        if (contentObserver != null) {
            return contentObserver;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("collapseContentObserver");
            throw null;
        }
    }

    public final Observer<Boolean> getCommentModuleEventObserver() {
        Observer<Boolean> commentObserver = this.commentModuleEventObserver;
        if (commentObserver != null) {
            return commentObserver;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("commentModuleEventObserver");
            throw null;
        }
    }

    public final PublishSubject<Boolean> getVideoPEPVSubject() {
        PublishSubject<Boolean> pepvSubject = this.videoPEPVSubject;
        if (pepvSubject != null) {
            return pepvSubject;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoPEPVSubject");
            throw null;
        }
    }

    public final ScreenOrientationListener getScreenChangeListener() {
        ScreenOrientationListener orientationListener = this.screenChangeListener;
        if (orientationListener != null) {
            return orientationListener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("screenChangeListener");
            throw null;
        }
    }

    public final VideoFeedGuideManager getGuideManager() {
        VideoFeedGuideManager manager = this.guideManager;
        if (manager != null) {
            return manager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("guideManager");
            throw null;
        }
    }

    public final BehaviorSubject<SeekBarEvent> getVideoSeekSubject() {
        BehaviorSubject<SeekBarEvent> seekSubject = this.videoSeekSubject;
        if (seekSubject != null) {
            return seekSubject;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoSeek");
            throw null;
        }
    }

    public final Observer<ListActions> getViewActions() {
        Observer<ListActions> listActions = this.viewActions;
        if (listActions != null) {
            return listActions;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewActions");
            throw null;
        }
    }

    public final Observer<OtherActions> getOtherEvents() {
        Observer<OtherActions> otherActions = this.otherEvents;
        if (otherActions != null) {
            return otherActions;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("otherEvents");
            throw null;
        }
    }

    private final class CommentCountHandler extends Lambda<Unit> implements Function1<Pair<Integer, Boolean>, Unit> {

        CommentCountHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Pair<Integer, Boolean> state) {
            VideoFeedRepository feedRepo = getRepo();
            String noteId = currentFeed.getId();
            long commentsCount;
            // The new count comes from currentFeed, not from the pair's Integer: true adds one and
            // false subtracts one, so a note at 10 becomes 11 or 9. The repository result is
            // applied through CommentListUpdateHandler.
            if (state.getSecond()) {
                commentsCount = currentFeed.getCommentsCount() + 1L;
            } else {
                commentsCount = currentFeed.getCommentsCount() - 1L;
            }
            ViewClicks.subscribe(feedRepo.updateCommentsCount(noteId, commentsCount), VideoFeedController.this,
                    new CommentListUpdateHandler(), new CommentCountUpdateErrorRef(ErrorHandler.INSTANCE));
            // Flags the note in the stats cache after the update has been requested.
            getTimelyRecInterfaceParamHelper().markBit3(currentFeed.getId());
            return Unit.INSTANCE;
        }
    }

    private final class CommentListUpdateHandler extends Lambda<Unit>
            implements Function1<Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult>, Unit> {

        CommentListUpdateHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> result) {
            // Same order as applyDiff: set the items, then dispatch the diff.
            getAdapter().setItems(result.getFirst());
            result.getSecond().dispatchUpdatesTo(getAdapter());
            return Unit.INSTANCE;
        }
    }

    private final class LandmarkClickHandler extends Lambda<Unit> implements Function1<LandMarkClickInfo, Unit> {

        LandmarkClickHandler() {
            super(1);
        }

        @Override
        public Unit invoke(LandMarkClickInfo clickInfo) {
            // Clears any pending dismiss, seeks the player to the mark's start time through the
            // seek subject, then tracks the mark click with the current feed and source.
            resetVideoState();
            getVideoSeekSubject().onNext(new SeekBarEvent(clickInfo.getMarkInfo().getStartTime()));
            VideoMarkTracker.INSTANCE.trackNoteVideoMark(clickInfo.getPosition(), currentFeed, clickInfo.getMarkInfo(),
                    getRepo().getTrackParams().getSource(), false);
            return Unit.INSTANCE;
        }
    }

    private final class RelatedGoodsHandler extends Lambda<Unit>
            implements Function1<Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult>, Unit> {

        RelatedGoodsHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> result) {
            // Replaces the items before dispatching, as applyDiff does.
            getAdapter().setItems(result.getFirst());
            result.getSecond().dispatchUpdatesTo(getAdapter());
            return Unit.INSTANCE;
        }
    }

    private final class FollowLeadHandler extends Lambda<Unit>
            implements Function1<Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult>, Unit> {

        /**
         * Keeps the note the request was made for, so tracking reports that note even if
         * currentFeed changes before the response.
         */
        private final NoteFeed note;

        FollowLeadHandler(NoteFeed note) {
            super(1);
            this.note = note;
        }

        @Override
        public Unit invoke(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> result) {
            applyDiff(result);
            VideoFeedTrackUtils.Companion.trackUserActionShow(note.getUser().getId(), getPosition(), getRepo().getTrackParams().getSource(), note.getTrackId(), note, getRepo().getTrackParams().getSource());
            return Unit.INSTANCE;
        }
    }

    private final class ClickEventHandler extends Lambda<Unit> implements Function1<FeedSourceEvent, Unit> {

        ClickEventHandler() {
            super(1);
        }

        @Override
        public Unit invoke(FeedSourceEvent clickEvent) {
            // Cases follow the ordinal switch map. The first two report double-click and
            // multi-click actions and record an interaction. The third emits a long press, and the
            // fourth clears a pending dismiss in landscape. Unmapped events do nothing.
            switch (EnumSwitchMaps.$SwitchMap$app$feed$item$ClickType[clickEvent.ordinal()]) {
                case 1:
                    getOtherEvents().onNext(new OtherActions(ClickType.DOUBLE_CLICK, currentFeed,
                            positionProvider.invoke().intValue(), null, 8, null));
                    getRepo().recordInteraction();
                    break;
                case 2:
                    getOtherEvents().onNext(new OtherActions(ClickType.MULTI_CLICK, currentFeed,
                            positionProvider.invoke().intValue(), clickEvent.getValue()));
                    getRepo().recordInteraction();
                    break;
                case 3:
                    // A long press is sent only with the comment panel closed and on a note whose
                    // author is not the current account.
                    if (!commentPanelOpen && !AccountManager.isMe(currentFeed.getUser().getId())) {
                        getVideoEvents().onNext(new VideoActions(VideoEventType.LONG_PRESSED, currentFeed,
                                positionProvider.invoke().intValue(), null, 8, null));
                    }
                    break;
                case 4:
                    if (isLandscape && isDismissPending) {
                        resetVideoState();
                    }
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        }
    }

    private final class ScreenImmersiveHandler extends Lambda<Unit> implements Function1<ScreenImmersiveEvent, Unit> {

        ScreenImmersiveHandler() {
            super(1);
        }

        @Override
        public Unit invoke(ScreenImmersiveEvent immersiveEvent) {
            // The guide timer and expanded content are cleared first. Then a video passing the
            // 0.58 ratio test, with auto-landscape allowed, is turned to left landscape and
            // returns without changing full screen.
            getPresenter().onImmersiveChanged();
            disposeGuideTimer();
            if (isContentExpanded()) {
                getCollapseContentObserver().onNext(new NoteContentEvent());
            }
            VideoInfo video = currentFeed.getVideo();
            float wHRatio = 1.0f / (video != null ? video.getWhRatio() : 1.0f);
            if (wHRatio <= 0.58f && !getRepo().isAutoLandscapeDisabled()) {
                getScreenChangeListener().updateOrientation(ScreenOrientation.SCREEN_LANDSCAPE_LEFT);
                getScreenChangeListener().disable();
                return Unit.INSTANCE;
            }
            // Otherwise full screen and the slide mode follow the event, the AldeZa view is
            // detached, and the layout change is tracked. Only entering immersive mode reports
            // played time and starts the guide timer.
            fullScreen = immersiveEvent.isImmersive();
            getPresenter().setFullScreen(fullScreen);
            if (fullScreen) {
                getPresenter().setSlideMode(SlideMode.FULL_SCREEN_TIME);
            } else {
                getPresenter().setSlideMode(SlideMode.NORMAL);
            }
            VideoFeedItemLinker linker = getLinker();
            if (linker != null) {
                linker.detachAldeZa(playCount);
            }
            if (immersiveEvent.isImmersive()) {
                VideoFeedTrackUtils.Companion.trackLayoutChange(positionProvider.invoke().intValue(),
                        getRepo().getTrackParams().getSource(), currentFeed.getTrackId(), currentFeed,
                        getRepo().getTrackParams().getSourceNoteId(), getRepo().getRecommendSource(currentFeed.getId()),
                        "full_vertical", getRepo().getPlayedTime() / 1000.0F);
            } else {
                VideoFeedTrackUtils.Companion.trackLayoutChange(positionProvider.invoke().intValue(),
                        getRepo().getTrackParams().getSource(), currentFeed.getTrackId(), currentFeed,
                        getRepo().getTrackParams().getSourceNoteId(), getRepo().getRecommendSource(currentFeed.getId()),
                        "full_vertical", 0);
            }
            if (immersiveEvent.isImmersive()) {
                startGuideTimer();
            }
            return Unit.INSTANCE;
        }
    }

    private final class CommentModuleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {

        CommentModuleHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean show) {
            // Unboxes the flag, so a null item throws NullPointerException; only true opens the
            // sheet.
            showCommentDialog(show);
            return Unit.INSTANCE;
        }
    }

    private final class SeekDraggingHandler extends Lambda<Unit> implements Function1<SeekBarDraggingStatus, Unit> {

        SeekDraggingHandler() {
            super(1);
        }

        @Override
        public Unit invoke(SeekBarDraggingStatus draggingStatus) {
            // In landscape only the marks react, hidden during a drag when the note has any. In
            // portrait, note info and expanded content hide while dragging and return afterwards,
            // and the AldeZa view is detached when the drag starts.
            if (isLandscape) {
                if (currentFeed.getVideoMark().getHasMarks()) {
                    getPresenter().setMarksVisible(!draggingStatus.isDragging());
                }
                return Unit.INSTANCE;
            }
            if (draggingStatus.isDragging()) {
                VideoFeedItemLinker linker = getLinker();
                if (linker != null) {
                    linker.detachAldeZa(playCount);
                }
                getPresenter().setNoteInfoVisible(false);
                if (isContentExpanded()) {
                    getPresenter().hideExpandedContent();
                }
            } else {
                getPresenter().setNoteInfoVisible(true);
                if (isContentExpanded()) {
                    getPresenter().showExpandedContent();
                }
            }
            return Unit.INSTANCE;
        }
    }

    private final class VideoNodeHandler extends Lambda<Unit> implements Function1<SlideState, Unit> {

        VideoNodeHandler() {
            super(1);
        }

        @Override
        public Unit invoke(SlideState slideState) {
            // getStart is the progress and getEnd the total length, in the units
            // updateGuideByProgress takes. Each update records progress. The first item also feeds
            // first-video progress and, while UserGuideCounter is under 10 and comments are
            // closed, the AldeZa guide.
            if (slideState instanceof SlideState.RangeState) {
                VideoFeedRepository feedRepo = getRepo();
                SlideState.RangeState progressState = (SlideState.RangeState) slideState;
                feedRepo.updatePlayProgress(progressState.getStart());
                if (getPosition() == 0) {
                    getRepo().updateFirstVideoProgress(progressState.getStart());
                    if (UserGuideCounter.getCount() < 10 && !commentPanelOpen) {
                        updateGuideByProgress(progressState.getStart(), progressState.getEnd());
                    }
                }
                if (!followGuideShowing) {
                    // 找到第一条匹配当前播放进度的关注引导规则
                    // Find the first follow lead rule matching the current playback progress
                    ConfigBean.VideoFeedLeadRule matchedRule = null;
                    // Rule lengths are multiplied by 1000 before comparing. For example, minLength
                    // 10, maxLength 60, repeatCount 1 and leadEndLength 5 match end 30000 with
                    // start 26000 after one completed play, because 26000 > 25000.
                    for (ConfigBean.VideoFeedLeadRule rule : ConfigManager.getConfig().userVideoFeedLeadRules) {
                        if (rule.minLength * 1000L <= progressState.getEnd()
                                && rule.maxLength * 1000L >= progressState.getEnd()
                                && playCount >= rule.repeatCount
                                && progressState.getStart() > progressState.getEnd() - rule.leadEndLength * 1000L) {
                            matchedRule = rule;
                            break;
                        }
                    }
                    if (matchedRule != null) {
                        requestFollowLead(currentFeed, (int) progressState.getEnd());
                        // The flag is set even if requestFollowLead skips because the lead action
                        // is non-empty, so matching stops for this item until resetPlayState.
                        followGuideShowing = true;
                    }
                }
                // Asks for the progress guide on each update past 3000 in portrait for lengths
                // over 15000.
                if (progressState.getStart() > 3000 && progressState.getEnd() > 15000 && !isLandscape) {
                    getGuideManager().showProgressGuide();
                }
                // The threshold is a third of the length: end 30000 gives 10000, so a start of
                // 10000 or more qualifies outside full screen when canShowGuide allows.
                // onGuideShown is reported right after showing.
                if (progressState.getStart() >= progressState.getEnd() / 3 && !fullScreen
                        && getGuideManager().canShowGuide()) {
                    getPresenter().showSlideGuide(true);
                    getGuideManager().onGuideShown();
                    return Unit.INSTANCE;
                }
            } else if (slideState instanceof SlideState.Started) {
                // A video's play starts the page's view tracking (the page takes the first only).
                getVideoEvents().onNext(new VideoActions(VideoEventType.RECORD_VIDEO_START, currentFeed, getPosition(), null));
            } else if (slideState instanceof SlideState.Completed) {
                // Shows the follow guide only if a video_finish payload set videoFinished, the
                // comment panel is closed and the author is not followed.
                if (videoFinished && !commentPanelOpen && !currentFeed.getUser().getFollowed()) {
                    refreshFollowGuide();
                    VideoFeedTrackUtils.Companion.trackVideoGuideShow(getRepo().getTrackParams().getSource(), getRepo().getTrackParams().getSource(), currentFeed,
                            currentFeed.getTrackId(), getPosition());
                }
                // Counts every completion. The count feeds the repeatCount check in lead rules and
                // the AldeZa attach and detach calls.
                playCount = playCount + 1;
            }
            return Unit.INSTANCE;
        }
    }

    private final class FollowLeadStateHandler extends Lambda<Unit> implements Function1<FollowGuideClickEvent, Unit> {

        FollowLeadStateHandler() {
            super(1);
        }

        @Override
        public Unit invoke(FollowGuideClickEvent clickEvent) {
            FollowGuideEvent guideEvent = clickEvent.getEvent();
            // Three of the four mapped actions hide the guide unconditionally; the second hides it
            // only when the click reports failure. Unmapped actions do nothing.
            switch (EnumSwitchMaps.$SwitchMap$app$feed$item$followguide$event$FollowGuideAction[guideEvent.ordinal()]) {
                case 1:
                    hideFollowGuide();
                    break;
                case 2:
                    if (!clickEvent.isSuccess()) {
                        hideFollowGuide();
                    }
                    break;
                case 3:
                    hideFollowGuide();
                    break;
                case 4:
                    hideFollowGuide();
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        }
    }

    private final class AddItemHandler extends Lambda<Unit> implements Function1<LandMarksListType, Unit> {

        AddItemHandler() {
            super(1);
        }

        @Override
        public Unit invoke(LandMarksListType listType) {
            // Only the first mapped list type continues. It sets isDismissPending, hides marks and
            // controls and sets slide mode DISABLE_ALL; resetVideoState later shows the marks and
            // controls again.
            if (EnumSwitchMaps.$SwitchMap$app$feed$item$FeedItemPanel[listType.ordinal()] != 1) {
                return Unit.INSTANCE;
            }
            isDismissPending = true;
            getPresenter().setMarksVisible(false);
            getPresenter().setControlsVisible(false);
            getPresenter().setSlideMode(SlideMode.DISABLE_ALL);
            return Unit.INSTANCE;
        }
    }

    private final class QuestionDismissHandler extends Lambda<Unit> implements Function1<Unit, Unit> {

        QuestionDismissHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Unit it) {
            // Finishes the hosting activity when the question dialog closes, however it was
            // closed.
            getActivity().finish();
            return Unit.INSTANCE;
        }
    }

    private final class GuideTimerHandler extends Lambda<Unit> implements Function1<Long, Unit> {

        GuideTimerHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Long tick) {
            // Fires once after the 3000 ms delay set in startGuideTimer: it hides the slide guide
            // and tells the guide manager the guide is hidden.
            getPresenter().showSlideGuide(false);
            getGuideManager().onGuideHidden();
            return Unit.INSTANCE;
        }
    }
}
