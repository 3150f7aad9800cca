/*
 * Assembles the per-item object graph. The constructor stores the dependency and builds a memoized
 * VideoCommentHolder provider from the module. inject then fills a VideoPlaybackController: first
 * the presenter, then each value pulled from the dependency, null-checked and written either
 * through VideoFeedInjector setters or, for the two ad streams, bound with
 * LifecycleObservableBinder. VideoFeedComponentBuilder demands both a module and a dependency
 * before build creates the component.
 */
package app.videofeed.playback;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import javax.inject.Provider;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;
import app.framework.ControllerInjector;
import app.timely.stats.NoteStatsCache;
import app.videoprogress.event.SeekBarEvent;
import app.feed.operate.VideoFeedRepository;
import app.feed.item.FeedSourceEvent;
import app.feed.followguide.event.FollowGuideClickEvent;
import videofeed.slide.state.SlideState;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

/*
    dagger component
 */
public final class VideoFeedComponentImpl implements VideoFeedBuilder.VideoFeedComponent {
    /**
     * Assigned in initialize and then read by every injectMembers call on this component.
     */
    public Provider<VideoCommentHolder> presenterProvider;

    /**
     * Queried afresh on each injectMembers call, so each controller receives whatever the
     * dependency returns at that moment.
     */
    public final VideoFeedBuilder.VideoFeedDependency dependency;

    public VideoFeedComponentImpl(VideoFeedBuilder.VideoFeedModule module, VideoFeedBuilder.VideoFeedDependency dependency) {
        this.dependency = dependency;
        // The dependency is stored before initialize runs; initialize itself reads only the
        // module.
        initialize(module, dependency);
    }

    public static VideoFeedComponentBuilder builder() {
        return new VideoFeedComponentBuilder();
    }

    public final void initialize(final VideoFeedBuilder.VideoFeedModule module, final VideoFeedBuilder.VideoFeedDependency dependency) {
        // DoubleCheck memoizes, so module.presenter() runs at most once per component, and every
        // VideoPlaybackController injected here shares that VideoCommentHolder.
        this.presenterProvider = DoubleCheck.provider(VideoFeedPresenterFactory.create(module));
    }

    @Override
    public void inject(VideoPlaybackController controller) {
        // The controller returned by injectMembers is dropped; injection works by mutating the
        // argument in place.
        injectMembers(controller);
    }

    public final VideoPlaybackController injectMembers(VideoPlaybackController controller) {
        // The presenter is set through ControllerInjector, not VideoFeedInjector, and before any
        // dependency method is called.
        ControllerInjector.injectPresenter(controller, this.presenterProvider.get());

        Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream = dependency.adFeedStream();
        // Each checkNotNull throws a NullPointerException with this message when the dependency
        // returns null. Injection then stops partway, with the fields set before it left in place.
        Preconditions.checkNotNull(adFeedStream, "Cannot return null from a non-@Nullable component method");
        // The ad streams are bound through LifecycleObservableBinder rather than stored in a
        // VideoPlaybackController field.
        LifecycleObservableBinder.bindUpdateObservable(controller, adFeedStream);

        Observable<Pair<HolderEvent, Integer>> adsSubject = dependency.adsSubject();
        Preconditions.checkNotNull(adsSubject, "Cannot return null from a non-@Nullable component method");
        // The HolderEvent/Integer pair stream goes through bindLifecycleObservable, while the feed
        // stream above uses bindUpdateObservable.
        LifecycleObservableBinder.bindLifecycleObservable(controller, adsSubject);

        VideoFeedRepository repository = dependency.repository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        // Injector method names differ from dependency and field names. Here repository() lands in
        // VideoPlaybackController.repo, and getEngageRepository() below lands in
        // timelyRecInterfaceParamHelper.
        VideoFeedInjector.injectTracker(controller, repository);

        io.reactivex.subjects.BehaviorSubject<SeekBarEvent> progressEvents = dependency.getProgressEvents();
        Preconditions.checkNotNull(progressEvents, "Cannot return null from a non-@Nullable component method");
        // getProgressEvents() lands in the seekEvents field.
        VideoFeedInjector.injectProgressSubject(controller, progressEvents);

        io.reactivex.subjects.BehaviorSubject<SlideState> videoEvents = dependency.getVideoEvents();
        Preconditions.checkNotNull(videoEvents, "Cannot return null from a non-@Nullable component method");
        // getVideoEvents() lands in the videoNoteBehavior field.
        VideoFeedInjector.injectVideoEventSubject(controller, videoEvents);

        io.reactivex.Observer<FeedSourceEvent> observeEvents = dependency.observeEvents();
        Preconditions.checkNotNull(observeEvents, "Cannot return null from a non-@Nullable component method");
        // observeEvents() is an Observer, an outgoing sink stored in clickEventsObserver, while
        // expandStream() below is the incoming Observable stored in clickEventsObservable.
        VideoFeedInjector.injectEventRelay(controller, observeEvents);

        Observable<FeedSourceEvent> expandStream = dependency.expandStream();
        Preconditions.checkNotNull(expandStream, "Cannot return null from a non-@Nullable component method");
        VideoFeedInjector.injectStateStream(controller, expandStream);

        Observable<Boolean> booleanStream = dependency.booleanStream();
        Preconditions.checkNotNull(booleanStream, "Cannot return null from a non-@Nullable component method");
        // booleanStream() ends up in the VideoPlaybackController field commentModuleEventSubject.
        VideoFeedInjector.injectFollowedStream(controller, booleanStream);

        io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> clickEvents = dependency.clickEvents();
        Preconditions.checkNotNull(clickEvents, "Cannot return null from a non-@Nullable component method");
        // clickEvents() lands in the followLeadSubject field.
        VideoFeedInjector.injectActionSubject(controller, clickEvents);

        Observable<PlayerControlState> pageState = dependency.getPageState();
        Preconditions.checkNotNull(pageState, "Cannot return null from a non-@Nullable component method");
        // getPageState() lands in the videoPlayObservable field.
        VideoFeedInjector.injectPageStateStream(controller, pageState);

        NoteStatsCache engageRepository = dependency.getEngageRepository();
        Preconditions.checkNotNull(engageRepository, "Cannot return null from a non-@Nullable component method");
        VideoFeedInjector.injectPlayerModel(controller, engageRepository);

        return controller;
    }

    /**
     * Collects the module and dependency; each setter rejects null at once, and build fails if
     * either was never set.
     */
    public static final class VideoFeedComponentBuilder {
        public VideoFeedBuilder.VideoFeedModule module;
        public VideoFeedBuilder.VideoFeedDependency dependency;

        public VideoFeedComponentBuilder() {
        }

        public VideoFeedComponentBuilder setModule(VideoFeedBuilder.VideoFeedModule module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public VideoFeedComponentBuilder setDependency(VideoFeedBuilder.VideoFeedDependency dependency) {
            Preconditions.checkNotNull(dependency);
            this.dependency = dependency;
            return this;
        }

        public VideoFeedBuilder.VideoFeedComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when
            // the matching setter was skipped.
            Preconditions.checkBuilderRequirement(this.module, VideoFeedBuilder.VideoFeedModule.class);
            Preconditions.checkBuilderRequirement(this.dependency, VideoFeedBuilder.VideoFeedDependency.class);
            // Every build call creates a new component, so two builds from one builder give
            // separate presenter providers and presenters.
            return new VideoFeedComponentImpl(this.module, this.dependency);
        }
    }
}
