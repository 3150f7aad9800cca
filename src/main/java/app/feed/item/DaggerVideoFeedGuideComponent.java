/*
 * Builds and holds the shared streams and services for one video feed item. Builder checks and
 * stores a FeedItemHolder module and a Dependency. The constructor runs initialize to create one
 * cached provider per module stream, then subscribes to two of those streams. The interface
 * getters return either a cached module stream or a value fetched from dependencies on that call
 * after a non-null check. injectVideoFeedController writes the same objects into a
 * VideoFeedController through VideoFeedGuideMembersInjector, so the controller and getter callers
 * share one instance per provider-backed stream.
 */
package app.feed.item;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.feed.controls.ScreenOrientationListener;
import app.timely.stats.NoteStatsCache;
import videofeed.landmark.click.LandMarkClickInfo;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.videoprogress.event.SeekBarEvent;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;
import app.feed.action.ListActions;
import app.feed.action.OtherActions;
import app.feed.followguide.event.FollowGuideClickEvent;
import matrix.nns.feed.event.NnsClickEvent;
import app.videofeed.notecontent.di.NoteContentEvent;
import app.feed.content.event.ContentExpandEvent;
import app.videofeed.playback.PlayerControlState;
import videofeed.slide.state.SlideState;
import app.feed.operate.VideoFeedRepository;
import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;
import app.videofeed.danmaku.component.DanmakuAction;
import app.videofeed.danmaku.component.DanmakuEvent;
import app.minezo.noteclick.VideoTrackBase;

public final class DaggerVideoFeedGuideComponent extends VideoTrackBase implements FeedItemBuilder.Component {
    /**
     * Source of every non-module value; each getter calls it again on each use and wraps the
     * result in Preconditions.checkNotNull, so a null from the dependency throws
     * NullPointerException with the "Cannot return null" message at that call, not at
     * construction.
     */
    public final FeedItemBuilder.Dependency dependencies;
    /**
     * Set once in initialize; its first get() creates the presenter that injectVideoFeedController
     * hands to ControllerInjector.
     */
    public Provider<VideoFeedGuidePresenter> presenterProvider;
    /**
     * The Triple stream behind adFeedStream, updateObservable and feedStream, also bound to the
     * controller by bindUpdateObservable.
     */
    public Provider<io.reactivex.Observable<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>>> noteSubjectProvider;
    /**
     * The Pair stream behind adsSubject, lifecycleObservable and screenStateObservable, also bound
     * to the controller by bindLifecycleObservable.
     */
    public Provider<io.reactivex.Observable<kotlin.Pair<HolderEvent, Integer>>> adsSubjectProvider;
    /**
     * Boolean stream returned by booleanStream and injected as the controller's
     * commentModuleEventObservable.
     */
    public Provider<io.reactivex.Observable<Boolean>> provideItemVisibleObservableProvider;
    /**
     * Boolean observer returned by getVisibilityStream and injected as the controller's
     * commentModuleEventObserver.
     */
    public Provider<io.reactivex.Observer<Boolean>> provideItemVisibleSingleProvider;



    /**
     * Holds the ScreenImmersiveEvent stream built by AdvertSubjectFactory; the constructor
     * forwards it into progressImmersiveBehavior, and the controller gets it as
     * screenImmersiveChangObservable.
     */
    public Provider<io.reactivex.Observable<ScreenImmersiveEvent>> advertSubjectProvider;
    /**
     * SeekBarDraggingStatus subject returned by both noteEvents and seekBarDraggingStatusBehavior,
     * and injected as the controller's seekBarDraggingStatusBehavior.
     */
    public Provider<io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus>> trackerSubjectProvider;
    /**
     * SlideState subject read by the constructor's play-state subscription, returned by
     * getVideoEvents and getOrientationStream, and injected as the controller's videoNodeBehavior.
     */
    public Provider<io.reactivex.subjects.BehaviorSubject<SlideState>> actionEventSubjectProvider;
    /**
     * ContentExpandEvent subject returned by followEvents and injected as
     * noteContentExpendSubject.
     */
    public Provider<io.reactivex.subjects.BehaviorSubject<ContentExpandEvent>> clickSubjectProvider;
    /**
     * Built from ActionSubjectFactory; only clickEvents2 hands it out, as the controller receives
     * no copy.
     */
    public Provider<io.reactivex.subjects.BehaviorSubject<NnsClickEvent>> itemImpressionSubjectProvider;
    /**
     * Stream of LandMarksListType values, injected as the controller's addItemObservable.
     */
    public Provider<io.reactivex.Observable<LandMarksListType>> updateObservableProvider;
    /**
     * SeekBarEvent subject returned by getProgressEvents and dragEvents, and injected as the
     * controller's videoSeekSubject.
     */
    public Provider<io.reactivex.subjects.BehaviorSubject<SeekBarEvent>> followSubjectProvider;
    /**
     * Injected as the controller's collapseContentObserver.
     */
    public Provider<io.reactivex.Observer<NoteContentEvent>> provideItemCoverSingleProvider;
    /**
     * FeedSourceEvent observer returned by observeEvents and injected as clickEventsObserver;
     * landMarksListClickObservableProvider is the matching observable.
     */
    public Provider<io.reactivex.Observer<FeedSourceEvent>> provideItemStateObservableProvider;
    /**
     * Built from ItemEventObservableProvider; returned by expandStream and clickEventsObservable
     * and injected as clickEventsObservable.
     */
    public Provider<io.reactivex.Observable<FeedSourceEvent>> landMarksListClickObservableProvider;

    /**
     * Injected as the controller's landMarksItemClickObservable.
     */
    public Provider<io.reactivex.Observable<LandMarkClickInfo>> provideItemTrackObservableProvider;
    public Provider<io.reactivex.Observer<kotlin.Unit>> provideItemUserSingleProvider;
    /**
     * Reaches callers only through getPageState; injectVideoFeedController does not use it.
     */
    public Provider<io.reactivex.Observable<PlayerControlState>> statusSubjectProvider;
    public Provider<io.reactivex.Observable<NoteContentEvent>> provideItemCoverObservableProvider;
    public Provider<io.reactivex.Observable<kotlin.Unit>> provideItemUserObservableProvider;
    /**
     * FollowGuideClickEvent subject returned by clickEvents and injected as the controller's
     * followLeadSubject.
     */
    public Provider<io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent>> itemLifecycleSubjectProvider;

    /**
     * The caller must supply both arguments. The Builder path hands them over only after they have
     * passed through Preconditions.checkNotNull in build().
     */
    public DaggerVideoFeedGuideComponent(FeedItemBuilder.FeedItemHolder heyStoryModuleParam, FeedItemBuilder.Dependency heyStoryDependenciesParam) {

        this.dependencies = heyStoryDependenciesParam;
        // module must be set before any getter runs, because feedDataStream and
        // screenImmersiveChangeObserver read it directly rather than through a provider.
        this.module = heyStoryModuleParam;
        // Must come before the two subscriptions below, which call get() on provider fields that
        // are null until initialize assigns them.
        initialize(heyStoryModuleParam, heyStoryDependenciesParam);
        // The subject subscribes as an observer, so it keeps the latest immersive event for late
        // readers of progressInfoStream; a completion or error from the source would also end it.
        advertSubjectProvider.get().subscribe(progressImmersiveBehavior);
        // The danmaku clock follows the item's player: it runs while the video plays and stops at a pause or the end.
        actionEventSubjectProvider.get().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(state -> {
            // Other SlideState values leave playerPlaying and the danmaku stream untouched. For
            // example, Started sets the flag true and emits a PlayState with playing true, while
            // Completed or DisabledState sets it false and emits playing false.
            if (state instanceof SlideState.Started || state instanceof SlideState.DisabledState || state instanceof SlideState.Completed) {
                // Written on the main thread because of observeOn above; the isDanmakuEnabled
                // lambda reads this same field.
                playerPlaying = state instanceof SlideState.Started;
                DanmakuEvent.PlayState playState = new DanmakuEvent.PlayState();
                playState.playing = playerPlaying;
                // danmakuInBehavior keeps only the latest event, so a subscriber that joins later
                // still gets the current play state first.
                danmakuInBehavior.onNext(playState);
            }
        });
    }

    /**
     * Returns a fresh, empty Builder; both module and dependencies must be set before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates every module-backed provider exactly once, each wrapped by DoubleCheck.provider. After the
     * constructor returns, these fields are not reassigned anywhere in this class, so all getters
     * and injections share these provider objects.
     */
    public final void initialize(final FeedItemBuilder.FeedItemHolder heyStoryModuleParam, final FeedItemBuilder.Dependency heyStoryDependenciesParam) {
        // DoubleCheck defers each factory until the first get() and returns that same object
        // afterwards. Because each line uses only heyStoryModuleParam, the order of these
        // assignments does not matter.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(PresenterProvider.create(heyStoryModuleParam));
        this.noteSubjectProvider = dagger.internal.DoubleCheck.provider(FeedNoteSubjectFactory.create(heyStoryModuleParam));
        this.adsSubjectProvider = dagger.internal.DoubleCheck.provider(FeedAdsSubjectFactory.create(heyStoryModuleParam));
        this.provideItemVisibleObservableProvider = dagger.internal.DoubleCheck.provider(ItemVisibleObservableProvider.create(heyStoryModuleParam));
        this.provideItemVisibleSingleProvider = dagger.internal.DoubleCheck.provider(ItemVisibleSingleProvider.create(heyStoryModuleParam));
        this.advertSubjectProvider = dagger.internal.DoubleCheck.provider(AdvertSubjectFactory.create(heyStoryModuleParam));
        this.trackerSubjectProvider = dagger.internal.DoubleCheck.provider(TrackerSubjectFactory.create(heyStoryModuleParam));
        this.actionEventSubjectProvider = dagger.internal.DoubleCheck.provider(ActionEventSubjectFactory.create(heyStoryModuleParam));
        this.clickSubjectProvider = dagger.internal.DoubleCheck.provider(ClickSubjectFactory.create(heyStoryModuleParam));
        this.itemLifecycleSubjectProvider = dagger.internal.DoubleCheck.provider(ItemLifecycleSubjectProvider.create(heyStoryModuleParam));
        this.updateObservableProvider = dagger.internal.DoubleCheck.provider(UpdateObservableProvider.create(heyStoryModuleParam));
        this.followSubjectProvider = dagger.internal.DoubleCheck.provider(FollowSubjectFactory.create(heyStoryModuleParam));
        this.provideItemCoverSingleProvider = dagger.internal.DoubleCheck.provider(ItemCoverSingleProvider.create(heyStoryModuleParam));
        this.provideItemStateObservableProvider = dagger.internal.DoubleCheck.provider(ItemStateObservableProvider.create(heyStoryModuleParam));
        this.landMarksListClickObservableProvider = dagger.internal.DoubleCheck.provider(ItemEventObservableProvider.create(heyStoryModuleParam));
        this.provideItemTrackObservableProvider = dagger.internal.DoubleCheck.provider(ItemTrackObservableProvider.create(heyStoryModuleParam));
        this.provideItemUserSingleProvider = dagger.internal.DoubleCheck.provider(ItemUserSingleProvider.create(heyStoryModuleParam));
        this.statusSubjectProvider = dagger.internal.DoubleCheck.provider(StatusSubjectFactory.create(heyStoryModuleParam));
        this.provideItemCoverObservableProvider = dagger.internal.DoubleCheck.provider(ItemCoverObservableProvider.create(heyStoryModuleParam));
        this.provideItemUserObservableProvider = dagger.internal.DoubleCheck.provider(ItemUserObservableProvider.create(heyStoryModuleParam));
        this.itemImpressionSubjectProvider = dagger.internal.DoubleCheck.provider(ActionSubjectFactory.create(heyStoryModuleParam));
    }



    @Override
    public io.reactivex.Observer<FeedSourceEvent> observeEvents() {
        // Returns the cached observer, the same one injected as the controller's
        // clickEventsObserver.
        return provideItemStateObservableProvider.get();
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<NnsClickEvent> clickEvents2(){
        return itemImpressionSubjectProvider.get();
    }


    @Override
    public io.reactivex.Observable<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> adFeedStream() {
        // Same cached stream as updateObservable and feedStream.
        return noteSubjectProvider.get();
    }


    @Override
    public void inject(VideoFeedController videoFeedController) {
        // Delegates to injectVideoFeedController and drops its return value.
        injectVideoFeedController(videoFeedController);
    }

    /**
     * activity() and hostActivity() both return dependencies.activity(). The same pattern
     * holds for adapter() and multiTypeAdapter(), and for guideManager(), videoFeedGuideManager()
     * and feedGuideManager(). These pairs exist to satisfy separate interface methods.
     */
    @Override
    public XhsActivity activity() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.activity(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public XhsActivity activity2() {
        // Makes the same dependency call as activity(), with the same null check.
        return dagger.internal.Preconditions.checkNotNull(dependencies.activity(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Writes each field in the order shown. A dependency returning null throws at its line, which
     * leaves the fields before it already set. Provider-backed values are created on the first
     * get() and reused after that.
     */
    public final VideoFeedController injectVideoFeedController(VideoFeedController instance) {

        // The presenter is the one cached instance from presenterProvider, so repeated injections
        // share it.
        ControllerInjector.injectPresenter(instance, presenterProvider.get());


        LifecycleObservableBinder.bindUpdateObservable(instance, noteSubjectProvider.get());


        LifecycleObservableBinder.bindLifecycleObservable(instance, adsSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectVisibleRelay(instance, provideItemVisibleObservableProvider.get());


        VideoFeedGuideMembersInjector.injectVisibleObservable(instance, provideItemVisibleSingleProvider.get());

        // The same hostConfig listener that getEngageTracker and screenChangeListener return.
        VideoFeedGuideMembersInjector.injectScreenChangeListener(instance, dagger.internal.Preconditions.checkNotNull(dependencies.hostConfig(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectDataRelay(instance, advertSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectActivity(instance, dagger.internal.Preconditions.checkNotNull(dependencies.activity(), "Cannot return null from a non-@Nullable component method"));

        // dependencies.sourceStream() becomes the controller's viewActions, the same observer
        // viewEvents() returns.
        VideoFeedGuideMembersInjector.injectCompleteObservable(instance, dagger.internal.Preconditions.checkNotNull(dependencies.sourceStream(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectNoteActionSubject(instance, trackerSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectImpressionSubject(instance, actionEventSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectActionSubject(instance, clickSubjectProvider.get());

        // dependencies.feedRepository() becomes the controller's repo, as returned by
        // repository().
        VideoFeedGuideMembersInjector.injectPageController(instance, dagger.internal.Preconditions.checkNotNull(dependencies.feedRepository(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectCardSubject(instance, itemLifecycleSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectAdapter(instance, dagger.internal.Preconditions.checkNotNull(dependencies.adapter(), "Cannot return null from a non-@Nullable component method"));

        // dependencies.eventStream() becomes otherEvents; this class's own actionStream() also
        // returns eventStream(), not dependencies.actionStream().
        VideoFeedGuideMembersInjector.injectTipObservable(instance, dagger.internal.Preconditions.checkNotNull(dependencies.eventStream(), "Cannot return null from a non-@Nullable component method"));

        // No getter of this class returns visibilityChangeSubject; the controller is its only
        // receiver here.
        VideoFeedGuideMembersInjector.injectVisibleSubject(instance, dagger.internal.Preconditions.checkNotNull(dependencies.visibilityChangeSubject(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectEnumRelay(instance, updateObservableProvider.get());

        VideoFeedGuideMembersInjector.injectGuideManager(instance, dagger.internal.Preconditions.checkNotNull(dependencies.guideManager(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectExposureSubject(instance, followSubjectProvider.get());

        // The NoteStatsCache lands in timelyRecInterfaceParamHelper and is also what
        // getEngageRepository and statsCache return.
        VideoFeedGuideMembersInjector.injectGuideConfig(instance, dagger.internal.Preconditions.checkNotNull(dependencies.noteDetailConfig(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectStatusObservable(instance, provideItemCoverSingleProvider.get());

        VideoFeedGuideMembersInjector.injectGuideState(instance, provideItemStateObservableProvider.get());

        VideoFeedGuideMembersInjector.injectStateRelay(instance, landMarksListClickObservableProvider.get());

        // dependencies.actionStream() goes into the controller's videoEvents field through
        // injectScrollObservable, whose parameter is typed Observer<VideoActions>.
        VideoFeedGuideMembersInjector.injectScrollObservable(instance, dagger.internal.Preconditions.checkNotNull(dependencies.actionStream(), "Cannot return null from a non-@Nullable component method"));

        // itemImpressionSubjectProvider, statusSubjectProvider, provideItemCoverObservableProvider
        // and both user providers are not injected; callers reach them only through getters.
        VideoFeedGuideMembersInjector.injectTrackRelay(instance, provideItemTrackObservableProvider.get());

        // Returns the same instance it was given.
        return instance;
    }

    @Override
    public VideoFeedRepository repository() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.feedRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public io.reactivex.Observable<kotlin.Pair<HolderEvent, Integer>> adsSubject() {
        return adsSubjectProvider.get();
    }

    @Override
    public MultiTypeAdapter adapter2() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.adapter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public MultiTypeAdapter adapter() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.adapter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VideoFeedGuideManager guideManager2() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.guideManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ScreenOrientationListener getEngageTracker() {
        // Despite the return type's role, this returns dependencies.hostConfig(), the orientation
        // listener.
        return dagger.internal.Preconditions.checkNotNull(dependencies.hostConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VideoFeedGuideManager guideManager() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.guideManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NoteStatsCache getEngageRepository() {
        // Returns dependencies.noteDetailConfig(), the same value as statsCache().
        return dagger.internal.Preconditions.checkNotNull(dependencies.noteDetailConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public io.reactivex.Observer<ListActions> viewEvents() {
        // Returns dependencies.sourceStream(), the observer injected as viewActions.
        return dagger.internal.Preconditions.checkNotNull(dependencies.sourceStream(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> noteEvents() {
        return trackerSubjectProvider.get();
    }

    @Override
    public io.reactivex.Observer<OtherActions> actionStream() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.eventStream(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<SlideState> getVideoEvents() {
        return actionEventSubjectProvider.get();
    }

    @Override
    public io.reactivex.Observable<FeedSourceEvent> expandStream() {
        return landMarksListClickObservableProvider.get();
    }

    @Override
    public AdvertTrackerBuilderFactory trackerBuilderFactory() {
        // The only place dependencies.trackerProvider() is read.
        return dagger.internal.Preconditions.checkNotNull(dependencies.trackerProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> clickEvents() {
        return itemLifecycleSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<ContentExpandEvent> followEvents() {
        return clickSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<SeekBarEvent> getProgressEvents() {
        return followSubjectProvider.get();
    }

    @Override
    public io.reactivex.Observable<Boolean> booleanStream() {
        return provideItemVisibleObservableProvider.get();
    }

    @Override
    public io.reactivex.Observer<Boolean> getVisibilityStream() {
        return provideItemVisibleSingleProvider.get();
    }

    @Override
    public VideoFeedGuideManager getGuideManager() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.guideManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public io.reactivex.Observable<kotlin.Unit> inputCommentObservable() {
        return provideItemUserObservableProvider.get();
    }

    @Override
    public io.reactivex.Observable<PlayerControlState> getPageState() {
        return statusSubjectProvider.get();
    }

    @Override
    public io.reactivex.Observable<NoteContentEvent> contentRefresh() {
        return provideItemCoverObservableProvider.get();
    }

    @Override
    public io.reactivex.Observer<kotlin.Unit> getUserStream() {
        return provideItemUserSingleProvider.get();
    }

    @Override
    public io.reactivex.Observable<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> updateObservable() {
        return noteSubjectProvider.get();
    }

    @Override
    public io.reactivex.Observable<kotlin.Pair<HolderEvent, Integer>> lifecycleObservable() {
        return adsSubjectProvider.get();
    }

    @Override
    public NoteStatsCache statsCache() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.noteDetailConfig(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Assigned in the constructor before initialize; every factory in initialize takes it.
     */
    public final FeedItemBuilder.FeedItemHolder module;

    /**
     * The progress bar's streams. It reads the player's states from the subject the player writes (getVideoEvents),
     * asks for seeks on the one the player seeks by (getProgressEvents), tells its dragging on the one the top bar
     * and the item read (noteEvents), and asks to pause or play on the item's play stream (getPageState).
     */
    @Override
    public io.reactivex.subjects.BehaviorSubject<SlideState> getOrientationStream() {
        return actionEventSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<SeekBarEvent> dragEvents() {
        return followSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior() {
        return trackerSubjectProvider.get();
    }

    @Override
    public io.reactivex.Observer<PlayerControlState> feedDataStream() {
        // Fetched from the module on each call with no provider or null check; a different source
        // from getPageState, which uses statusSubjectProvider.
        return module.getVideoPlaySubject();
    }

    @Override
    public io.reactivex.Observable<kotlin.Pair<HolderEvent, Integer>> screenStateObservable() {
        // Third getter for the cached Pair stream, next to adsSubject and lifecycleObservable.
        return adsSubjectProvider.get();
    }

    /** The item's immersive changes, the latest kept for the progress bar. */
    public final io.reactivex.subjects.BehaviorSubject<ScreenImmersiveEvent> progressImmersiveBehavior = io.reactivex.subjects.BehaviorSubject.create();

    @Override
    public io.reactivex.subjects.BehaviorSubject<ScreenImmersiveEvent> progressInfoStream() {
        // Returns the subject itself, so callers can also push events into it next to the
        // constructor's subscription.
        return progressImmersiveBehavior;
    }

    /**
     * The danmaku overlay's streams, one pair per item: what it reports (loaded, shown, tapped) and the commands
     * it takes.
     */
    public final io.reactivex.subjects.BehaviorSubject<DanmakuAction> danmakuOutBehavior = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * The constructor's play-state subscription writes PlayState events here; markClickSubject
     * hands it out.
     */
    public final io.reactivex.subjects.BehaviorSubject<DanmakuEvent> danmakuInBehavior = io.reactivex.subjects.BehaviorSubject.create();

    @Override
    public io.reactivex.Observable<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> feedStream() {
        return noteSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<DanmakuAction> stateSubject() {
        // Returns the out subject itself; nothing in this class emits into it.
        return danmakuOutBehavior;
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<DanmakuEvent> markClickSubject() {
        return danmakuInBehavior;
    }

    /** Whether the item's player plays, by the last of its states read above. */
    private boolean playerPlaying;

    /**
     * Read on each call: whether the item's player is playing (the danmaku controller's isPlayerPlaying: a layer
     * that gets ready while the video plays starts its clock at once).
     */
    @Override
    public kotlin.jvm.functions.Function0<Boolean> isDanmakuEnabled() {
        // The lambda reads the field on each call, so it reports false until a Started state
        // arrives and then follows each later state change.
        return () -> playerPlaying;
    }

    /**
     * The rest of the item's shared dependency (VideoTrackBase): the marks bar and the vote layer read the page's
     * adapter, the landscape item the row's taps, and the immersive toggle turns the page through its orientation
     * listener and tells the row on the holder's screen-change subject.
     */
    @Override
    public MultiTypeAdapter getAdapter() {
        // Fetched again on each call, with the same check as adapter() and adapter2().
        return dagger.internal.Preconditions.checkNotNull(dependencies.adapter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public io.reactivex.Observable<FeedSourceEvent> clickEventsObservable() {
        // The same cached stream as expandStream.
        return landMarksListClickObservableProvider.get();
    }

    @Override
    public ScreenOrientationListener screenChangeListener() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.hostConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public io.reactivex.Observer<ScreenImmersiveEvent> screenImmersiveChangeObserver() {
        // Read from the module on each call, with no caching or null check.
        return module.getScreenChangeSubject();
    }

    /**
     * Fields are public and can be set directly, which skips the setters' null checks; build()
     * still checks both.
     */
    public static final class Builder {
        public FeedItemBuilder.FeedItemHolder heyStoryModule;

        public FeedItemBuilder.Dependency heyStoryDependencies;

        public Builder() {
        }

        public Builder module(FeedItemBuilder.FeedItemHolder module) {
            // Each setter passes its argument through Preconditions.checkNotNull before storing it. Calling a setter
            // again replaces the earlier value.
            this.heyStoryModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder dependencies(FeedItemBuilder.Dependency dependencies) {
            // Rejects null at once with NullPointerException, so a missing value surfaces here
            // rather than in build().
            this.heyStoryDependencies = dagger.internal.Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Both fields go to Preconditions.checkBuilderRequirement together with their class before the component is constructed.
         * Every build() call creates a new component with its own providers.
         */
        public FeedItemBuilder.Component build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when the field
            // is still null.
            dagger.internal.Preconditions.checkBuilderRequirement(heyStoryModule, FeedItemBuilder.FeedItemHolder.class);
            dagger.internal.Preconditions.checkBuilderRequirement(heyStoryDependencies, FeedItemBuilder.Dependency.class);
            // No builder state is reused, so calling build() twice gives two separate components
            // whose streams are not shared.
            return new DaggerVideoFeedGuideComponent(heyStoryModule, heyStoryDependencies);
        }
    }
}
