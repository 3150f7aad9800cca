package app.feed.topbar;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import javax.inject.Provider;

import app.feed.controls.ScreenOrientationListener;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.feed.item.FeedSourceEvent;
import app.feed.topbar.TopBarViewBuilder.Dependency;
import app.feed.topbar.TopBarViewBuilder.TopBarComponent;
import app.feed.topbar.TopBarViewBuilder.ViewHolder;
import app.feed.action.OtherActions;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import app.framework.ControllerInjector;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;

/**
 * Wires the top bar FeedController by injecting the presenter first, then the data and lifecycle
 * streams, then the activity, actions, tracker and event streams.
 */
public final class TopBarComponentImpl implements TopBarComponent {
    /**
     * The dependency is kept because every inject call reads it again.
     */
    public TopBarComponentImpl(ViewHolder module, Dependency dependencyParam) {
        this.dependency = dependencyParam;
        initialize(module, dependencyParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Provider<TopBarPresenter> presenterProvider;

    public final void initialize(final ViewHolder module,
            final Dependency dependencyParam) {
        this.presenterProvider = m.c.a.b(TopBarPresenterFactory.create(module));
    }

    public final Dependency dependency;

    /**
     * Each dependency method is called once per inject, so a dependency that returns new objects
     * gives each controller its own. The same controller instance is returned.
     */
    public final FeedController injectMembers(FeedController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        Observable<Triple<Function0<Integer>,NoteFeed,Object>> adFeedStream = dependency.adFeedStream();
        Preconditions.a(adFeedStream, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindUpdateObservable(instance, adFeedStream);
        Observable<Pair<HolderEvent,Integer>> adsSubject = dependency.adsSubject();
        Preconditions.a(adsSubject, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindLifecycleObservable(instance, adsSubject);
        XhsActivity activity = dependency.activity2();
        Preconditions.a(activity, "Cannot return null from a non-@Nullable component method");
        TopBarInjector.setActivity(instance, activity);
        o.a.x<OtherActions> actionStream = dependency.actionStream();
        Preconditions.a(actionStream, "Cannot return null from a non-@Nullable component method");
        TopBarInjector.setActionStream(instance, actionStream);
        // getEngageTracker's result is stored as the controller's screenChangeListener.
        ScreenOrientationListener engageTracker = dependency.getEngageTracker();
        Preconditions.a(engageTracker, "Cannot return null from a non-@Nullable component method");
        TopBarInjector.setDataTracker(instance, engageTracker);
        // booleanStream fills the commendModule field.
        Observable<Boolean> booleanStream = dependency.booleanStream();
        Preconditions.a(booleanStream, "Cannot return null from a non-@Nullable component method");
        TopBarInjector.setBooleanStream(instance, booleanStream);
        // The visibility stream fills commentModuleEventObserver, not the boolean stream field.
        o.a.x<Boolean> visibilityStream = dependency.getVisibilityStream();
        Preconditions.a(visibilityStream, "Cannot return null from a non-@Nullable component method");
        TopBarInjector.setBooleanSingle(instance, visibilityStream);
        // expandStream fills clickEventsObservable.
        Observable<FeedSourceEvent> expandStream = dependency.expandStream();
        Preconditions.a(expandStream, "Cannot return null from a non-@Nullable component method");
        TopBarInjector.setExpandStream(instance, expandStream);
        // noteEvents fills seekBarDraggingStatusBehavior.
        o.a.q0.b<SeekBarDraggingStatus> noteEvents = dependency.noteEvents();
        Preconditions.a(noteEvents, "Cannot return null from a non-@Nullable component method");
        TopBarInjector.setNoteEvents(instance, noteEvents);
        return instance;
    }

    @Override
    public void inject(FeedController controller) {
        injectMembers(controller);
    }

    public static final class Builder {
        public ViewHolder module;

        public Dependency dependency;

        public Builder() {
        }

        public Builder setModule(ViewHolder module) {
            this.module = Preconditions.a(module);
            return this;
        }

        public Builder setDependency(Dependency dependency) {
            this.dependency = Preconditions.a(dependency);
            return this;
        }

        /**
         * Module and dependency are both checked here, so the setters may be called in either
         * order.
         */
        public TopBarComponent build() {
            Preconditions.a(module, ViewHolder.class);
            Preconditions.a(dependency, Dependency.class);
            return new TopBarComponentImpl(module, dependency);
        }
    }
}
