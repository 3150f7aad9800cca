/*
 * Assembles one video feed item. buildLinker creates a binder from VideoTrackPresenterFactory and
 * a fresh VideoFeedController, wraps both in a FeedModule, and builds a FeedComponentImpl from
 * that module plus the dependency given to the constructor. The returned FeedLinker keeps binder,
 * controller and component together. FeedDependency lists the activity, repository, guide manager,
 * orientation listener and Rx streams that the component hands to the controller during injection.
 * FeedModule supplies the presenter, the CollectNoteInfo and the message subject.
 */
package app.minezo.collectboard;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;

import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.framework.BaseComponent;
import app.feed.controls.ScreenOrientationListener;
import app.lib.matrix.entities.collect.CollectNoteInfo;
import app.lib.matrix.content.item.child.ChildItemBuilder;
import app.minezo.noteclick.VideoFeedItemController;
import app.minezo.noteclick.VideoTrackEvents;
import app.minezo.noteclick.VideoTrackPresenterFactory;
import app.feed.action.HandlerActions;
import app.feed.action.ListActions;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoStatusActions;
import app.feed.operate.VideoFeedRepository;
import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class FeedBuilder extends ControllerBinderBase<VideoFeedItemController, FeedLinker, FeedBuilder.FeedDependency> {


    public FeedBuilder(FeedDependency dependency) {
        super(dependency);
        // super receives the dependency before this Kotlin null check runs, so a null argument
        // reaches the base constructor first.
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    /**
     * Every call makes a new binder, controller and component, so two linkers built from one
     * FeedBuilder share only the FeedDependency. The factory argument must be non-null: both this
     * method and FeedModule check it.
     */
    public final FeedLinker buildLinker(AdvertTrackerBuilderFactory advertTrackerBuilderFactory) {
        Intrinsics.checkParameterIsNotNull(advertTrackerBuilderFactory, "advertTrackerBuilderFactory");
        VideoFeedItemController binder = createBinder();
        VideoFeedController controller = new VideoFeedController();
        // getDependency() returns what the base class stored from the constructor; build() throws
        // if the module or the dependency is missing.
        FeedComponent component = FeedComponentImpl.builder().setDependency(getDependency()).setModule(new FeedModule(binder, controller, advertTrackerBuilderFactory)).build();
        Intrinsics.checkExpressionValueIsNotNull(component, "component");
        return new FeedLinker(binder, controller, component);
    }

    @Override
    public VideoFeedItemController createBinder() {
        // Returns a new presenter from a new factory on each call. buildLinker passes this one
        // binder to both FeedModule and FeedLinker, so the presenter and the linker see the same
        // binder.
        return new VideoTrackPresenterFactory().createPresenter();
    }

    /**
     * This component also serves as the collect board's dependency, which is why FeedLinker can
     * pass it to the collect board's ComponentBuilder.
     */
    public static interface FeedComponent extends BaseComponent<VideoFeedController>, ChildItemBuilder.ParentComponent {
    }

    /**
     * Holds the binder and controller through its base class; the provider factories call its
     * methods to produce what FeedComponentImpl injects.
     */
    public static final class FeedModule extends BinderControllerComponent<VideoFeedItemController, VideoFeedController> {
        public FeedModule(VideoFeedItemController binder, VideoFeedController controller, AdvertTrackerBuilderFactory advertTrackerBuilderFactory) {
            super(binder, controller);
            Intrinsics.checkParameterIsNotNull(binder, "binder");
            Intrinsics.checkParameterIsNotNull(controller, "controller");
            Intrinsics.checkParameterIsNotNull(advertTrackerBuilderFactory, "advertTrackerBuilderFactory");
        }

        /**
         * Runs once per component through the DoubleCheck provider. The empty CollectNoteInfo it
         * returns is the instance shared by createDataHelper and the injected controller.
         */
        public final CollectNoteInfo provideData() {
            return new CollectNoteInfo();
        }

        /**
         * Each call yields a new subject. injectMembers calls it without DoubleCheck, so every
         * injected controller gets its own message subject rather than a shared one.
         */
        public final PublishSubject<Object> provideSubject() {
            PublishSubject<Object> br = PublishSubject.create();
            Intrinsics.checkExpressionValueIsNotNull(br, "PublishSubject.create()");
            return br;
        }

        /**
         * Builds a presenter around this module's binder; FeedComponentImpl caches it through
         * DoubleCheck, so every injection on one component receives the same presenter.
         */
        public final FeedPresenter presenter() {
            return new FeedPresenter(getBinder());
        }

    }

    /**
     * Every method here must return non-null. injectMembers passes each result through
     * Preconditions.checkNotNull, which throws NullPointerException on null, and the component's
     * activity() does the same.
     */
    public interface FeedDependency {
        PublishSubject<Boolean> visibilityChangeSubject();

        Observable<VideoTrackEvents> actionEvents();

        Observer<VideoStatusActions> likeInfo();

        Observer<HandlerActions> followInfo();

        Observer<ListActions> sourceStream();

        Observer<VideoActions> actionStream();

        Observer<OtherActions> eventStream();

        Observer<Pair<NoteFeed, Integer>> noteFeedSource();

        VideoFeedRepository feedRepository();

        VideoFeedGuideManager guideManager();

        XhsActivity activity();

        ScreenOrientationListener hostConfig();
    }
}
