package app.feed.item;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.core.arch.linker.controller.ControllerPresenterInjector;
import app.feed.controls.ScreenOrientationListener;
import app.timely.stats.NoteStatsCache;
import videofeed.landmark.click.LandMarkClickInfo;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.videoprogress.event.SeekBarEvent;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;
import app.feed.action.ListActions;
import app.feed.action.OtherActions;
import app.feed.followguide.event.FollowGuideClickEvent;
import app.core.matrix.video.feed.item.nns.event.NnsClickEvent;
import app.videofeed.notecontent.di.NoteContentEvent;
import app.core.matrix.video.feed.item.notecontent.expand.ContentExpandEvent;
import app.videofeed.playback.PlayerControlState;
import videofeed.slide.state.SlideState;
import app.feed.operate.VideoFeedRepository;
import app.core.tracking.source.TrackerProvider;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;

/**
 * Component for the video feed guide item. Values from the module go through providers built once
 * in initialize; values from dependencies are fetched again from dependencies on every call.
 */
public final class DaggerVideoFeedGuideComponent implements VideoFeedBuilder.HeyStoryComponent {
    /**
     * Not cached. Each getter and each injection calls the matching dependencies method again, so
     * what a caller receives is whatever that object returns at that moment.
     */
    public final VideoFeedBuilder.HeyStoryDependencies dependencies;
    /**
     * Field names don't describe the contents; read the type argument instead. For example,
     * itemImpressionSubjectProvider holds NnsClickEvent subjects and
     * landMarksListClickObservableProvider holds FeedSourceEvent streams.
     */
    public Provider<VideoFeedGuidePresenter> presenterProvider;
    public Provider<o.a.r_2<p.n<p.z.b.a<Integer>, NoteFeed, Object>>> noteSubjectProvider;
    public Provider<o.a.r_2<p.i<HolderEvent, Integer>>> adsSubjectProvider;
    public Provider<o.a.r_2<Boolean>> provideItemVisibleObservableProvider;
    public Provider<o.a.x<Boolean>> provideItemVisibleSingleProvider;



    public Provider<o.a.r_2<ScreenImmersiveEvent>> advertSubjectProvider;
    public Provider<o.a.q0.b<SeekBarDraggingStatus>> trackerSubjectProvider;
    public Provider<o.a.q0.b<SlideState>> actionEventSubjectProvider;
    public Provider<o.a.q0.b<ContentExpandEvent>> clickSubjectProvider;
    public Provider<o.a.q0.b<NnsClickEvent>> itemImpressionSubjectProvider;
    public Provider<o.a.r_2<LandMarksListType>> updateObservableProvider;
    public Provider<o.a.q0.b<SeekBarEvent>> followSubjectProvider;
    public Provider<o.a.x<NoteContentEvent>> provideItemCoverSingleProvider;
    public Provider<o.a.x<FeedSourceEvent>> provideItemStateObservableProvider;
    public Provider<o.a.r_2<FeedSourceEvent>> landMarksListClickObservableProvider;

    public Provider<o.a.r_2<LandMarkClickInfo>> provideItemTrackObservableProvider;
    public Provider<o.a.x<p.q_2>> provideItemUserSingleProvider;
    public Provider<o.a.r_2<PlayerControlState>> statusSubjectProvider;
    public Provider<o.a.r_2<NoteContentEvent>> provideItemCoverObservableProvider;
    public Provider<o.a.r_2<p.q_2>> provideItemUserObservableProvider;
    public Provider<o.a.q0.b<FollowGuideClickEvent>> itemLifecycleSubjectProvider;

    /**
     * The caller must supply both arguments. The Builder path hands them over only after they have
     * passed through m.c.c.a in build().
     */
    public DaggerVideoFeedGuideComponent(VideoFeedBuilder.HeyStoryModule heyStoryModuleParam, VideoFeedBuilder.HeyStoryDependencies heyStoryDependenciesParam) {

        // Assigned before initialize. initialize reads only its parameters, while the getters and
        // injectVideoFeedController read this field later.
        this.dependencies = heyStoryDependenciesParam;
        initialize(heyStoryModuleParam, heyStoryDependenciesParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates every module-backed provider exactly once, each wrapped by m.c.a.b. After the
     * constructor returns, these fields are not reassigned anywhere in this class, so all getters
     * and injections share these provider objects.
     */
    public final void initialize(final VideoFeedBuilder.HeyStoryModule heyStoryModuleParam, final VideoFeedBuilder.HeyStoryDependencies heyStoryDependenciesParam) {
        this.presenterProvider = m.c.a.b(PresenterProvider.create(heyStoryModuleParam));
        this.noteSubjectProvider = m.c.a.b(FeedNoteSubjectFactory.create(heyStoryModuleParam));
        this.adsSubjectProvider = m.c.a.b(FeedAdsSubjectFactory.create(heyStoryModuleParam));
        this.provideItemVisibleObservableProvider = m.c.a.b(ItemVisibleObservableProvider.create(heyStoryModuleParam));
        this.provideItemVisibleSingleProvider = m.c.a.b(ItemVisibleSingleProvider.create(heyStoryModuleParam));
        this.advertSubjectProvider = m.c.a.b(AdvertSubjectFactory.create(heyStoryModuleParam));
        this.trackerSubjectProvider = m.c.a.b(TrackerSubjectFactory.create(heyStoryModuleParam));
        this.actionEventSubjectProvider = m.c.a.b(ActionEventSubjectFactory.create(heyStoryModuleParam));
        this.clickSubjectProvider = m.c.a.b(ClickSubjectFactory.create(heyStoryModuleParam));
        this.itemLifecycleSubjectProvider = m.c.a.b(ItemLifecycleSubjectProvider.create(heyStoryModuleParam));
        this.updateObservableProvider = m.c.a.b(UpdateObservableProvider.create(heyStoryModuleParam));
        this.followSubjectProvider = m.c.a.b(FollowSubjectFactory.create(heyStoryModuleParam));
        this.provideItemCoverSingleProvider = m.c.a.b(ItemCoverSingleProvider.create(heyStoryModuleParam));
        this.provideItemStateObservableProvider = m.c.a.b(ItemStateObservableProvider.create(heyStoryModuleParam));
        this.landMarksListClickObservableProvider = m.c.a.b(ItemEventObservableProvider.create(heyStoryModuleParam));
        this.provideItemTrackObservableProvider = m.c.a.b(ItemTrackObservableProvider.create(heyStoryModuleParam));
        this.provideItemUserSingleProvider = m.c.a.b(ItemUserSingleProvider.create(heyStoryModuleParam));
        this.statusSubjectProvider = m.c.a.b(StatusSubjectFactory.create(heyStoryModuleParam));
        this.provideItemCoverObservableProvider = m.c.a.b(ItemCoverObservableProvider.create(heyStoryModuleParam));
        this.provideItemUserObservableProvider = m.c.a.b(ItemUserObservableProvider.create(heyStoryModuleParam));
        // Despite its name, this field is filled from ActionSubjectFactory and exposed through
        // clickEvents2() as NnsClickEvent.
        this.itemImpressionSubjectProvider = m.c.a.b(ActionSubjectFactory.create(heyStoryModuleParam));
    }



    /**
     * Reads the same provider that injectGuideState writes into the controller's
     * clickEventsObserver.
     */
    @Override
    public o.a.x<FeedSourceEvent> observeEvents() {
        return provideItemStateObservableProvider.get();
    }

    @Override
    public o.a.q0.b<NnsClickEvent> clickEvents2(){
        return itemImpressionSubjectProvider.get();
    }


    /**
     * Reads the same provider that the controller receives through bindUpdateObservable.
     */
    @Override
    public o.a.r_2<p.n<p.z.b.a<Integer>, NoteFeed, Object>> adFeedStream() {
        return noteSubjectProvider.get();
    }


    @Override
    public void inject(VideoFeedController videoFeedController) {
        injectVideoFeedController(videoFeedController);
    }

    /**
     * activity() and hostActivity() both return dependencies.hostActivity(). The same pattern
     * holds for adapter() and multiTypeAdapter(), and for guideManager(), videoFeedGuideManager()
     * and feedGuideManager(). These pairs exist to satisfy separate interface methods.
     */
    @Override
    public XhsActivity activity() {
        // The message states the contract: a dependency method backing a non-@Nullable component
        // method must not yield null.
        return m.c.c.a(dependencies.hostActivity(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public XhsActivity hostActivity() {
        return m.c.c.a(dependencies.hostActivity(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Fills every field of the controller that this component supplies, then returns the same
     * instance it received. A new controller field needs a line here, or it stays unset.
     */
    public final VideoFeedController injectVideoFeedController(VideoFeedController instance) {

        // The presenter goes in first, before any stream is bound to the controller.
        ControllerPresenterInjector.injectPresenter(instance, presenterProvider.get());


        LifecycleObservableBinder.bindUpdateObservable(instance, noteSubjectProvider.get());


        // holderEventObservable() reads this same provider, so other consumers of the component
        // use the provider that backs the controller's lifecycle binding.
        LifecycleObservableBinder.bindLifecycleObservable(instance, adsSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectVisibleRelay(instance, provideItemVisibleObservableProvider.get());


        VideoFeedGuideMembersInjector.injectVisibleObservable(instance, provideItemVisibleSingleProvider.get());

        // Dependency-backed values are requested here at injection time. A controller injected
        // again receives whatever the dependencies return then.
        VideoFeedGuideMembersInjector.injectScreenChangeListener(instance, m.c.c.a(dependencies.hostConfig(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectDataRelay(instance, advertSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectActivity(instance, m.c.c.a(dependencies.hostActivity(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectCompleteObservable(instance, m.c.c.a(dependencies.sourceStream(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectNoteActionSubject(instance, trackerSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectImpressionSubject(instance, actionEventSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectActionSubject(instance, clickSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectPageController(instance, m.c.c.a(dependencies.feedRepository(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectCardSubject(instance, itemLifecycleSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectAdapter(instance, m.c.c.a(dependencies.adapter(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectTipObservable(instance, m.c.c.a(dependencies.eventStream(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectVisibleSubject(instance, m.c.c.a(dependencies.visibilityChangeSubject(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectEnumRelay(instance, updateObservableProvider.get());

        VideoFeedGuideMembersInjector.injectGuideManager(instance, m.c.c.a(dependencies.guideManager(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectExposureSubject(instance, followSubjectProvider.get());

        VideoFeedGuideMembersInjector.injectGuideConfig(instance, m.c.c.a(dependencies.noteDetailConfig(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectStatusObservable(instance, provideItemCoverSingleProvider.get());

        VideoFeedGuideMembersInjector.injectGuideState(instance, provideItemStateObservableProvider.get());

        VideoFeedGuideMembersInjector.injectStateRelay(instance, landMarksListClickObservableProvider.get());

        // dependencies.actionStream() goes into the controller's videoEvents field through
        // injectScrollObservable, whose parameter is typed o.a.x<VideoActions>.
        VideoFeedGuideMembersInjector.injectScrollObservable(instance, m.c.c.a(dependencies.actionStream(), "Cannot return null from a non-@Nullable component method"));

        VideoFeedGuideMembersInjector.injectTrackRelay(instance, provideItemTrackObservableProvider.get());

        return instance;
    }

    @Override
    public VideoFeedRepository feedRepository() {
        return m.c.c.a(dependencies.feedRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public o.a.r_2<p.i<HolderEvent, Integer>> holderEventObservable() {
        return adsSubjectProvider.get();
    }

    @Override
    public MultiTypeAdapter multiTypeAdapter() {
        return m.c.c.a(dependencies.adapter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public MultiTypeAdapter adapter() {
        return m.c.c.a(dependencies.adapter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VideoFeedGuideManager videoFeedGuideManager() {
        return m.c.c.a(dependencies.guideManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ScreenOrientationListener hostConfig() {
        return m.c.c.a(dependencies.hostConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VideoFeedGuideManager guideManager() {
        return m.c.c.a(dependencies.guideManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NoteStatsCache noteDetailConfig() {
        return m.c.c.a(dependencies.noteDetailConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public o.a.x<ListActions> sourceStream() {
        return m.c.c.a(dependencies.sourceStream(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public o.a.q0.b<SeekBarDraggingStatus> seekBarDraggingStatusSubject() {
        return trackerSubjectProvider.get();
    }

    @Override
    public o.a.x<OtherActions> eventStream() {
        return m.c.c.a(dependencies.eventStream(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public o.a.q0.b<SlideState> slideStateSubject() {
        return actionEventSubjectProvider.get();
    }

    @Override
    public o.a.r_2<FeedSourceEvent> feedSourceEventObservable() {
        return landMarksListClickObservableProvider.get();
    }

    /**
     * trackerProvider comes only through this getter and is never written into the controller.
     */
    @Override
    public TrackerProvider trackerProvider() {
        return m.c.c.a(dependencies.trackerProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public o.a.q0.b<FollowGuideClickEvent> followGuideClickSubject() {
        return itemLifecycleSubjectProvider.get();
    }

    @Override
    public o.a.q0.b<ContentExpandEvent> contentExpandSubject() {
        return clickSubjectProvider.get();
    }

    @Override
    public o.a.q0.b<SeekBarEvent> seekBarEventSubject() {
        return followSubjectProvider.get();
    }

    @Override
    public o.a.r_2<Boolean> itemVisibleObservable() {
        return provideItemVisibleObservableProvider.get();
    }

    @Override
    public o.a.x<Boolean> itemVisibleObserver() {
        return provideItemVisibleSingleProvider.get();
    }

    @Override
    public VideoFeedGuideManager feedGuideManager() {
        return m.c.c.a(dependencies.guideManager(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The item-user, player-control-state and note-content-cover providers are never injected into
     * the controller. Only the component getters expose them.
     */
    @Override
    public o.a.r_2<p.q_2> itemUserObservable() {
        return provideItemUserObservableProvider.get();
    }

    @Override
    public o.a.r_2<PlayerControlState> playerControlStateObservable() {
        return statusSubjectProvider.get();
    }

    @Override
    public o.a.r_2<NoteContentEvent> noteContentObservable() {
        return provideItemCoverObservableProvider.get();
    }

    @Override
    public o.a.x<p.q_2> itemUserObserver() {
        return provideItemUserSingleProvider.get();
    }

    /**
     * Collects the module and the dependencies. Both setters must be called before build().
     */
    public static final class Builder {
        public VideoFeedBuilder.HeyStoryModule heyStoryModule;

        public VideoFeedBuilder.HeyStoryDependencies heyStoryDependencies;

        public Builder() {
        }

        public Builder module(VideoFeedBuilder.HeyStoryModule module) {
            // Each setter passes its argument through m.c.c.a before storing it. Calling a setter
            // again replaces the earlier value.
            this.heyStoryModule = m.c.c.a(module);
            return this;
        }

        public Builder dependencies(VideoFeedBuilder.HeyStoryDependencies dependencies) {
            this.heyStoryDependencies = m.c.c.a(dependencies);
            return this;
        }

        /**
         * Both fields go to m.c.c.a together with their class before the component is constructed.
         * Every build() call creates a new component with its own providers.
         */
        public VideoFeedBuilder.HeyStoryComponent build() {
            m.c.c.a(heyStoryModule, VideoFeedBuilder.HeyStoryModule.class);
            m.c.c.a(heyStoryDependencies, VideoFeedBuilder.HeyStoryDependencies.class);
            return new DaggerVideoFeedGuideComponent(heyStoryModule, heyStoryDependencies);
        }
    }
}
