/*
 * Builds the segment video controller's dependency graph from one linker module. Each provider
 * wraps a factory in DoubleCheck, so every linker method is called at most once per component and
 * the same object is returned afterwards. The constructor fills all providers before any getter or
 * inject call can run. inject hands nine of the cached objects to the controller. The three
 * interface getters expose the other three: the progress stream, the click observer and the
 * segment count stream.
 */
package app.segment.video.presenter;

import app.framework.ControllerInjector;
import app.videofeed.playback.PlayerControlState;
import videofeed.slide.state.SlideState;
import video.feed.player.VideoSegmentSession;
import app.video.segment.SegmentInitEntity;
import app.video.segment.SegmentProgressEntity;
import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoComponent;
import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

/**
 * Component that provides the segment video controller's dependencies from its linker module.
 */
public final class SegmentedVideoComponentImpl implements SegmentedVideoComponent {
    /**
     * Each of the twelve fields pairs with one linker method through its factory, and is set only
     * in initialize. A getter called before initialize would throw NullPointerException, but the
     * constructor prevents that.
     */
    public Provider<SegmentVideoPresenter> presenterProvider;
    public Provider<NoteFeed> noteFeedProvider;
    public Provider<XhsActivity> activityProvider;
    public Provider<VideoSegmentSession> sessionProvider;
    public Provider<BehaviorSubject<SlideState>> slideStateSubjectProvider;
    public Provider<Observable<PlayerControlState>> playerControlObservableProvider;
    public Provider<Observer<SegmentInitEntity>> playStateSourceProvider;
    public Provider<Observer<SegmentProgressEntity>> statusSourceProvider;
    public Provider<Observable<Integer>> positionObservableProvider;
    public Provider<Observable<SegmentProgressEntity>> statusObservableProvider;
    public Provider<Observable<SegmentInitEntity>> playStateObservableProvider;
    public Provider<Observer<Integer>> positionSourceProvider;

    /**
     * The component is created only through Builder.build, which has already rejected a missing
     * linker.
     */
    public SegmentedVideoComponentImpl(SegmentedVideoLinker module) {
        initialize(module);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Observable<SegmentProgressEntity> progressObservable() {
        // This stream is not injected into the controller. It is only reachable through this
        // getter.
        return statusObservableProvider.get();
    }

    /**
     * Because each factory is wrapped in DoubleCheck, the controller and any outside caller of a
     * getter share one instance per linker method. Removing a wrapper would make every get call
     * the linker again and could hand out different objects.
     */
    public final void initialize(SegmentedVideoLinker module) {
        presenterProvider = DoubleCheck.provider(PresenterFactory.create(module));
        noteFeedProvider = DoubleCheck.provider(NoteFeedFactory.create(module));
        activityProvider = DoubleCheck.provider(ActivityFactory.create(module));
        sessionProvider = DoubleCheck.provider(VideoSessionFactory.create(module));
        slideStateSubjectProvider = DoubleCheck.provider(SlideStateSubjectFactory.create(module));
        playerControlObservableProvider = DoubleCheck.provider(UpdateObservableFactory.create(module));
        playStateSourceProvider = DoubleCheck.provider(ResultSubjectFactory.create(module));
        statusSourceProvider = DoubleCheck.provider(SecondarySubjectFactory.create(module));
        positionObservableProvider = DoubleCheck.provider(IntegerObservableFactory.create(module));
        statusObservableProvider = DoubleCheck.provider(SecondaryObservableFactory.create(module));
        playStateObservableProvider = DoubleCheck.provider(ResultObservableFactory.create(module));
        positionSourceProvider = DoubleCheck.provider(IntegerSubjectFactory.create(module));
    }

    @Override
    public void inject(SegmentVideoController controller) {
        injectController(controller);
    }

    public final SegmentVideoController injectController(SegmentVideoController controller) {
        // The presenter goes through the generic ControllerInjector, while every other dependency
        // goes through the controller's own injector. Together the injectors set nine of the
        // twelve provided values.
        ControllerInjector.injectPresenter(controller, presenterProvider.get());
        SegmentVideoControllerInjector.injectItem(controller, noteFeedProvider.get());
        SegmentVideoControllerInjector.injectActivity(controller, activityProvider.get());
        SegmentVideoControllerInjector.injectRepo(controller, sessionProvider.get());
        SegmentVideoControllerInjector.injectVideoNoteBehavior(controller, slideStateSubjectProvider.get());
        SegmentVideoControllerInjector.injectVideoPlayObservable(controller, playerControlObservableProvider.get());
        SegmentVideoControllerInjector.injectProgressInitObserver(controller, playStateSourceProvider.get());
        SegmentVideoControllerInjector.injectProgressObserver(controller, statusSourceProvider.get());
        // The click stream comes from positionObservable. Its matching observer from
        // positionSource is exposed separately by progressItemClickObservable.
        SegmentVideoControllerInjector.injectProgressItemClickObservable(controller, positionObservableProvider.get());
        return controller;
    }

    @Override
    public Observer<Integer> progressItemClickObservable() {
        return positionSourceProvider.get();
    }

    @Override
    public Observable<SegmentInitEntity> segmentCountObservable() {
        return playStateObservableProvider.get();
    }

    public static final class Builder {
        public SegmentedVideoLinker segmentedVideoLinker;

        public Builder() {}

        /**
         * A null linker fails here with NullPointerException, before build is reached.
         */
        public Builder segmentedVideoLinker(SegmentedVideoLinker segmentedVideoLinker) {
            Preconditions.checkNotNull(segmentedVideoLinker);
            this.segmentedVideoLinker = segmentedVideoLinker;
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when the linker setter was never
         * called.
         */
        public SegmentedVideoComponent build() {
            Preconditions.checkBuilderRequirement(segmentedVideoLinker, SegmentedVideoLinker.class);
            return new SegmentedVideoComponentImpl(segmentedVideoLinker);
        }
    }
}
