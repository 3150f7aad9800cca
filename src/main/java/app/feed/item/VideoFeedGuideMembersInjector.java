/*
 * Static setters that DaggerVideoFeedGuideComponent.injectVideoFeedController calls in order, each
 * writing one value into one VideoFeedController field. Each setter is a plain assignment with no
 * null check and no subscription; a second call overwrites the earlier value. Null checks on
 * dependency values happen in the component before these calls. Method names often differ from the
 * field they write, so follow the field: injectExposureSubject writes videoSeekSubject, and
 * injectGuideConfig writes timelyRecInterfaceParamHelper.
 */
package app.feed.item;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.controls.ScreenOrientationListener;
import app.timely.stats.NoteStatsCache;
import videofeed.landmark.click.LandMarkClickInfo;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.videoprogress.event.SeekBarEvent;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;
import app.feed.action.ListActions;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.followguide.event.FollowGuideClickEvent;
import app.videofeed.notecontent.di.NoteContentEvent;
import app.feed.content.event.ContentExpandEvent;
import videofeed.slide.state.SlideState;
import app.feed.operate.VideoFeedRepository;

public final class VideoFeedGuideMembersInjector {

    public static void injectActivity(VideoFeedController instance, XhsActivity activity) {
        instance.activity = activity;
    }

    public static void injectGuideManager(VideoFeedController instance, VideoFeedGuideManager guideManager) {
        instance.guideManager = guideManager;
    }

    public static void injectAdapter(VideoFeedController instance, MultiTypeAdapter multiTypeAdapter) {
        instance.adapter = multiTypeAdapter;
    }

    /**
     * Writes repo with the VideoFeedRepository from dependencies.feedRepository().
     */
    public static void injectPageController(VideoFeedController instance, VideoFeedRepository repo) {
        instance.repo = repo;
    }

    /**
     * Writes timelyRecInterfaceParamHelper with the NoteStatsCache from
     * dependencies.noteDetailConfig().
     */
    public static void injectGuideConfig(VideoFeedController instance, NoteStatsCache noteStatsCache) {
        instance.timelyRecInterfaceParamHelper = noteStatsCache;
    }

    public static void injectScreenChangeListener(VideoFeedController instance, ScreenOrientationListener screenOrientationListener) {
        instance.screenChangeListener = screenOrientationListener;
    }

    /**
     * Writes followLeadSubject, the same subject the component returns from clickEvents.
     */
    public static void injectCardSubject(VideoFeedController instance, io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> followLeadSubject) {
        instance.followLeadSubject = followLeadSubject;
    }

    /**
     * Takes PublishSubject, while the other subject setters take BehaviorSubject. The component passes
     * dependencies.visibilityChangeSubject() here.
     */
    public static void injectVisibleSubject(VideoFeedController instance, io.reactivex.subjects.PublishSubject<Boolean> videoPEPVSubject) {
        instance.videoPEPVSubject = videoPEPVSubject;
    }

    /**
     * Writes addItemObservable with the stream of LandMarksListType values.
     */
    public static void injectEnumRelay(VideoFeedController instance, io.reactivex.Observable<LandMarksListType> addItemObservable) {
        instance.addItemObservable = addItemObservable;
    }

    /**
     * Writes clickEventsObserver; injectStateRelay writes the matching observable into
     * clickEventsObservable.
     */
    public static void injectGuideState(VideoFeedController instance, io.reactivex.Observer<FeedSourceEvent> clickEventsObserver) {
        instance.clickEventsObserver = clickEventsObserver;
    }

    public static void injectActionSubject(VideoFeedController instance, io.reactivex.subjects.BehaviorSubject<ContentExpandEvent> noteContentExpendSubject) {
        instance.noteContentExpendSubject = noteContentExpendSubject;
    }

    public static void injectStateRelay(VideoFeedController instance, io.reactivex.Observable<FeedSourceEvent> clickEventsObservable) {
        instance.clickEventsObservable = clickEventsObservable;
    }

    /**
     * Writes collapseContentObserver with the NoteContentEvent observer.
     */
    public static void injectStatusObservable(VideoFeedController instance, io.reactivex.Observer<NoteContentEvent> collapseContentObserver) {
        instance.collapseContentObserver = collapseContentObserver;
    }

    public static void injectNoteActionSubject(VideoFeedController instance, io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior) {
        instance.seekBarDraggingStatusBehavior = seekBarDraggingStatusBehavior;
    }

    /**
     * Writes commentModuleEventObservable with the Boolean stream that the component calls
     * itemVisibleObservable().
     */
    public static void injectVisibleRelay(VideoFeedController instance, io.reactivex.Observable<Boolean> commentModuleEventObservable) {
        instance.commentModuleEventObservable = commentModuleEventObservable;
    }

    public static void injectVisibleObservable(VideoFeedController instance, io.reactivex.Observer<Boolean> commentModuleEventObserver) {
        instance.commentModuleEventObserver = commentModuleEventObserver;
    }

    /**
     * Writes videoNodeBehavior with the SlideState subject whose states also drive the component's
     * danmaku play flag.
     */
    public static void injectImpressionSubject(VideoFeedController instance, io.reactivex.subjects.BehaviorSubject<SlideState> videoNodeBehavior) {
        instance.videoNodeBehavior = videoNodeBehavior;
    }

    /**
     * Writes landMarksItemClickObservable with the LandMarkClickInfo stream.
     */
    public static void injectTrackRelay(VideoFeedController instance, io.reactivex.Observable<LandMarkClickInfo> landMarksItemClickObservable) {
        instance.landMarksItemClickObservable = landMarksItemClickObservable;
    }

    public static void injectTipObservable(VideoFeedController instance, io.reactivex.Observer<OtherActions> otherEvents) {
        instance.otherEvents = otherEvents;
    }

    /**
     * Writes videoSeekSubject, the subject the component also returns from getProgressEvents and
     * dragEvents.
     */
    public static void injectExposureSubject(VideoFeedController instance, io.reactivex.subjects.BehaviorSubject<SeekBarEvent> seekBarSubject) {
        instance.videoSeekSubject = seekBarSubject;
    }

    /**
     * Writes screenImmersiveChangObservable with the stream the component forwards into
     * progressImmersiveBehavior.
     */
    public static void injectDataRelay(VideoFeedController instance, io.reactivex.Observable<ScreenImmersiveEvent> screenImmersiveChangObservable) {
        instance.screenImmersiveChangObservable = screenImmersiveChangObservable;
    }

    /**
     * Writes videoEvents with the observer from dependencies.actionStream().
     */
    public static void injectScrollObservable(VideoFeedController instance, io.reactivex.Observer<VideoActions> videoEvents) {
        instance.videoEvents = videoEvents;
    }

    /**
     * Writes viewActions with the observer from dependencies.sourceStream(), the value the
     * component's viewEvents() returns.
     */
    public static void injectCompleteObservable(VideoFeedController instance, io.reactivex.Observer<ListActions> observableSource) {
        instance.viewActions = observableSource;
    }
}
