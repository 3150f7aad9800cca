/*
 * Builds and holds the dependency graph for the video feed screen from a single module. The
 * constructor runs initialize, which wraps each module-backed factory in DoubleCheck, so every
 * provider creates its value once, on the first get, and returns that same object afterwards.
 * injectFeedFragment then pushes sixteen of those values into a VideoFeedFragment. The accessor
 * methods hand the same cached objects to other callers, so the fragment and anyone using the
 * component share one adapter, one repository and the same action streams. Instances are made
 * through Builder, which requires both the module and the dependency object before build.
 */
package app.feed.operate;

import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.feed.action.HandlerActions;
import app.feed.action.ListActions;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoStatusActions;
import app.feed.controls.OrientationSource;
import app.feed.controls.ScreenOrientation;
import app.feed.controls.ScreenOrientationListener;
import app.minezo.noteclick.VideoTrackEvents;
import app.modules.matrix.feature.videofeed.operate.NoteStatsCacheFactory;
import app.modules.matrix.feature.videofeed.operate.VideoActionsRelayFactory;
import app.modules.matrix.feature.videofeed.operate.VideoActionsStreamFactory;
import app.modules.matrix.feature.videofeed.operate.VideoStatusRelayFactory;
import app.modules.matrix.feature.videofeed.operate.VideoStatusStreamFactory;
import app.modules.matrix.feature.videofeed.operate.VideoTrackEventsFactory;
import app.modules.matrix.feature.videofeed.operate.VideoTrackerFactory;
import app.framework.ControllerInjector;
import app.timely.stats.NoteStatsCache;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.Pair;
import kotlin.Unit;

/**
 * All providers are public, mutable fields assigned only in initialize, so they stay null until
 * the constructor has run.
 */
public final class SlideComponentImpl implements VideoFeedBuilder.Component {

    /**
     * Several event types appear twice: a ...Provider field holds the Observable read side and a
     * ...Source field holds the Observer write side, each from its own factory.
     */
    public Provider<VideoFeedPresenter> presenterProvider;

    public Provider<XhsActivity> activityProvider;

    public Provider<VideoFeedRepository> pageProvider;

    public Provider<MultiTypeAdapter> adapterProvider;

    public Provider<VideoFeedGuideManager> guideManagerProvider;

    public Provider<io.reactivex.Observable<Unit>> drawerStateSubjectProvider;

    public Provider<ScreenOrientationListener> slideCallbackProvider;

    public Provider<io.reactivex.Observable<Pair<ScreenOrientation, OrientationSource>>> orientationProvider;

    public Provider<io.reactivex.Observable<Pair<NoteFeed, Integer>>> noteFeedPositionProvider;

    public Provider<io.reactivex.Observable<OtherActions>> otherActionsProvider;

    public Provider<io.reactivex.Observable<VideoActions>> videoActionsProvider;

    public Provider<io.reactivex.Observable<HandlerActions>> handlerActionsProvider;

    public Provider<io.reactivex.Observable<ListActions>> listActionsProvider;

    public Provider<io.reactivex.Observable<VideoStatusActions>> videoStatusActionsProvider;

    public Provider<io.reactivex.subjects.PublishSubject<Boolean>> boolSubjectProvider;

    public Provider<NoteStatsCache> noteStatsCacheProvider;

    /**
     * Observer half for note-and-position pairs, matching noteFeedPositionProvider, and exposed
     * through noteFeedSource.
     */
    public Provider<io.reactivex.Observer<Pair<NoteFeed, Integer>>> noteClickSubjectProvider;

    public Provider<io.reactivex.Observer<HandlerActions>> handlerActionsSource;

    public Provider<io.reactivex.Observer<VideoStatusActions>> videoStatusActionsSource;

    public Provider<io.reactivex.Observable<VideoTrackEvents>> videoTrackEventsProvider;

    public Provider<io.reactivex.Observer<ListActions>> listActionsSource;

    public Provider<io.reactivex.Observer<OtherActions>> otherActionsSource;

    /**
     * Holds the AdvertTrackerBuilderFactory that trackerProvider returns.
     */
    public Provider<AdvertTrackerBuilderFactory> videoFeedControllerProvider;

    public Provider<io.reactivex.Observer<VideoActions>> videoActionsSource;

    /**
     * Construction wires every provider at once, but no value is created until a provider's first
     * get, because DoubleCheck is lazy.
     */
    public SlideComponentImpl(VideoFeedBuilder.VideoFeedModule videoFeedModule, VideoFeedBuilder.Dependency dependency) {
        initialize(videoFeedModule, dependency);
    }

    /**
     * Entry point for callers; the constructor is public too, but Builder checks both arguments
     * first.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gives outside code the observer into which note and position pairs are pushed; repeated
     * calls return the same cached object.
     */
    @Override 
    public io.reactivex.Observer<Pair<NoteFeed, Integer>> noteFeedSource() {
        return (io.reactivex.Observer) noteClickSubjectProvider.get();
    }

    /**
     * The order of assignments does not matter, because no provider here depends on another; each
     * factory reads only the module. DoubleCheck.provider runs the wrapped factory at most once,
     * lazily and thread-safely, so each module getter is called only on first use.
     */
    public final void initialize(final VideoFeedBuilder.VideoFeedModule videoFeedModule, VideoFeedBuilder.Dependency dependency) {
        this.presenterProvider = DoubleCheck.provider(ProvidePresenterFactory.create(videoFeedModule));
        this.activityProvider = DoubleCheck.provider(ProvideActivityFactory.create(videoFeedModule));
        // Yields the VideoFeedRepository used both for the fragment's setPresenter and for
        // feedRepository().
        this.pageProvider = DoubleCheck.provider(TrackerProvider.create(videoFeedModule));
        this.adapterProvider = DoubleCheck.provider(MultiTypeAdapterProvider.create(videoFeedModule));
        this.guideManagerProvider = DoubleCheck.provider(VideoFeedGuideManagerProvider.create(videoFeedModule));
        this.drawerStateSubjectProvider = DoubleCheck.provider(ProvideStateSubjectFactory.create(videoFeedModule));
        // Yields the ScreenOrientationListener that the fragment receives and that hostConfig
        // returns.
        this.slideCallbackProvider = DoubleCheck.provider(ConfigProvider.create(videoFeedModule));
        this.orientationProvider = DoubleCheck.provider(PairSubjectProvider.create(videoFeedModule));
        this.noteFeedPositionProvider = DoubleCheck.provider(NoteFeedPositionSubjectProvider.create(videoFeedModule));
        this.otherActionsProvider = DoubleCheck.provider(FeedActionSubjectProvider.create(videoFeedModule));
        // Read-side stream of VideoActions, given to the fragment as its header subject; its
        // Observer counterpart is videoActionsSource.
        this.videoActionsProvider = DoubleCheck.provider(VideoActionsRelayFactory.create(videoFeedModule));
        this.handlerActionsProvider = DoubleCheck.provider(FeedEventSubjectProvider.create(videoFeedModule));
        this.listActionsProvider = DoubleCheck.provider(ProvideSubjectFactory.create(videoFeedModule));
        this.videoStatusActionsProvider = DoubleCheck.provider(VideoStatusRelayFactory.create(videoFeedModule));
        this.boolSubjectProvider = DoubleCheck.provider(ProvideBoolSubjectFactory.create(videoFeedModule));
        this.noteStatsCacheProvider = DoubleCheck.provider(NoteStatsCacheFactory.create(videoFeedModule));
        // built but not kept by this component
        DoubleCheck.provider(FlagProvider.create(videoFeedModule));
        this.noteClickSubjectProvider = DoubleCheck.provider(NoteFeedPositionObservableProvider.create(videoFeedModule));
        this.handlerActionsSource = DoubleCheck.provider(FeedEventObservableProvider.create(videoFeedModule));
        this.videoStatusActionsSource = DoubleCheck.provider(VideoStatusStreamFactory.create(videoFeedModule));
        this.videoTrackEventsProvider = DoubleCheck.provider(VideoTrackEventsFactory.create(videoFeedModule));
        // built but not kept by this component
        DoubleCheck.provider(VideoTrackerFactory.create(videoFeedModule));
        this.listActionsSource = DoubleCheck.provider(ProvideSlideSubjectFactory.create(videoFeedModule));
        this.otherActionsSource = DoubleCheck.provider(FeedActionObservableProvider.create(videoFeedModule));
        this.videoFeedControllerProvider = DoubleCheck.provider(DependencyProvider.create(videoFeedModule));
        this.videoActionsSource = DoubleCheck.provider(VideoActionsStreamFactory.create(videoFeedModule));
    }

    @Override 
    public void inject(VideoFeedFragment feedFragment) {
        injectFeedFragment(feedFragment);
    }

    @Override 
    public XhsActivity activity() {
        return (XhsActivity) activityProvider.get();
    }

    /**
     * The presenter goes in first through ControllerInjector, then the remaining fifteen fields go
     * in through FeedControllerMembersInjector. Each get on a DoubleCheck provider returns the
     * cached instance, so injecting a second fragment gives it the same objects as the first.
     */
    public final VideoFeedFragment injectFeedFragment(VideoFeedFragment videoFeedFragment) {
        ControllerInjector.injectPresenter(videoFeedFragment, presenterProvider.get());
        FeedControllerMembersInjector.setActivity(videoFeedFragment, (XhsActivity) activityProvider.get());
        // setPresenter receives the repository, not the VideoFeedPresenter; the presenter itself
        // arrives through ControllerInjector above.
        FeedControllerMembersInjector.setPresenter(videoFeedFragment, (VideoFeedRepository) pageProvider.get());
        FeedControllerMembersInjector.setAdapter(videoFeedFragment, (MultiTypeAdapter) adapterProvider.get());
        FeedControllerMembersInjector.setGuideManager(videoFeedFragment, (VideoFeedGuideManager) guideManagerProvider.get());
        FeedControllerMembersInjector.setDismissSubject(videoFeedFragment, (io.reactivex.Observable) drawerStateSubjectProvider.get());
        FeedControllerMembersInjector.setOrientationListener(videoFeedFragment, (ScreenOrientationListener) slideCallbackProvider.get());
        FeedControllerMembersInjector.setPairSubject(videoFeedFragment, (io.reactivex.Observable) orientationProvider.get());
        FeedControllerMembersInjector.setPositionSubject(videoFeedFragment, (io.reactivex.Observable) noteFeedPositionProvider.get());
        FeedControllerMembersInjector.setActionSubject(videoFeedFragment, (io.reactivex.Observable) otherActionsProvider.get());
        FeedControllerMembersInjector.setHeaderSubject(videoFeedFragment, (io.reactivex.Observable) videoActionsProvider.get());
        FeedControllerMembersInjector.setFeedEventSubject(videoFeedFragment, (io.reactivex.Observable) handlerActionsProvider.get());
        // listActionsProvider is the refresh-action stream from ProvideSubjectFactory, stored as
        // the fragment's state subject.
        FeedControllerMembersInjector.setStateSubject(videoFeedFragment, (io.reactivex.Observable) listActionsProvider.get());
        FeedControllerMembersInjector.setMenuSubject(videoFeedFragment, (io.reactivex.Observable) videoStatusActionsProvider.get());
        FeedControllerMembersInjector.setVisibleSubject(videoFeedFragment, (io.reactivex.subjects.PublishSubject) boolSubjectProvider.get());
        // NoteStatsCache lands in the fragment's config slot and is also what noteDetailConfig
        // returns.
        FeedControllerMembersInjector.setConfig(videoFeedFragment, (NoteStatsCache) noteStatsCacheProvider.get());
        return videoFeedFragment;
    }

    @Override 
    public VideoFeedRepository feedRepository() {
        return (VideoFeedRepository) pageProvider.get();
    }

    @Override 
    public io.reactivex.Observable<VideoTrackEvents> actionEvents() {
        return (io.reactivex.Observable) videoTrackEventsProvider.get();
    }

    /**
     * HandlerActions observer from FeedEventObservableProvider; the fragment instead gets the
     * Observable from FeedEventSubjectProvider.
     */
    @Override 
    public io.reactivex.Observer<HandlerActions> followInfo() {
        return (io.reactivex.Observer) handlerActionsSource.get();
    }

    @Override 
    public MultiTypeAdapter adapter() {
        return (MultiTypeAdapter) adapterProvider.get();
    }

    /**
     * Returns the VideoStatusActions observer; the fragment's menu subject carries an Observable
     * of the same action type.
     */
    @Override 
    public io.reactivex.Observer<VideoStatusActions> likeInfo() {
        return (io.reactivex.Observer) videoStatusActionsSource.get();
    }

    @Override 
    public ScreenOrientationListener hostConfig() {
        return (ScreenOrientationListener) slideCallbackProvider.get();
    }

    @Override 
    public VideoFeedGuideManager guideManager() {
        return (VideoFeedGuideManager) guideManagerProvider.get();
    }

    @Override 
    public NoteStatsCache noteDetailConfig() {
        return (NoteStatsCache) noteStatsCacheProvider.get();
    }

    /**
     * Write side for ListActions, supplied by a different factory than the refresh stream injected
     * into the fragment.
     */
    @Override 
    public io.reactivex.Observer<ListActions> sourceStream() {
        return (io.reactivex.Observer) listActionsSource.get();
    }

    @Override 
    public io.reactivex.Observer<OtherActions> eventStream() {
        return (io.reactivex.Observer) otherActionsSource.get();
    }

    /**
     * Returns the AdvertTrackerBuilderFactory built by DependencyProvider from the module.
     */
    @Override 
    public AdvertTrackerBuilderFactory trackerProvider() {
        return (AdvertTrackerBuilderFactory) videoFeedControllerProvider.get();
    }

    /**
     * A PublishSubject can be both read and written, so this accessor and the fragment's visible
     * subject share one object that either side may emit into or subscribe to.
     */
    @Override 
    public io.reactivex.subjects.PublishSubject<Boolean> visibilityChangeSubject() {
        return (io.reactivex.subjects.PublishSubject) boolSubjectProvider.get();
    }

    @Override 
    public io.reactivex.Observer<VideoActions> actionStream() {
        // Observer for VideoActions; it pairs with the stream injected as the header subject.
        return (io.reactivex.Observer) videoActionsSource.get();
    }

    /**
     * Collects the two required inputs. The setters reject null at once and return this for
     * chaining, and build refuses to run until both are set.
     */
    public static final class Builder {
        public VideoFeedBuilder.VideoFeedModule slideModule;

        public VideoFeedBuilder.Dependency dependencies;
        
        public Builder() {
        }

        public Builder slideModule(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
            // A null module throws a NullPointerException here rather than later in initialize.
            Preconditions.checkNotNull(videoFeedModule);
            this.slideModule = (VideoFeedBuilder.VideoFeedModule) videoFeedModule;
            return this;
        }

        public Builder dependencies(VideoFeedBuilder.Dependency dependency) {
            Preconditions.checkNotNull(dependency);
            this.dependencies = (VideoFeedBuilder.Dependency) dependency;
            return this;
        }

        /**
         * Throws an IllegalStateException naming the missing class if either setter was never
         * called. Every call makes a new component with its own fresh cached providers.
         */
        public VideoFeedBuilder.Component build() {
            Preconditions.checkBuilderRequirement(this.slideModule, VideoFeedBuilder.VideoFeedModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, VideoFeedBuilder.Dependency.class);
            return new SlideComponentImpl(this.slideModule, this.dependencies);
        }
    }
}
