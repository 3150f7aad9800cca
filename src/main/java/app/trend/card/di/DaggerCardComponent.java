/*
 * Wires a NoteVideoController for one user note card from two sources: a parent module and a
 * dependency. The module yields the presenter, the update and lifecycle streams, and four
 * subjects; the dependency yields the activity, fragment, adapter, store and click-event subject.
 * Builder collects both, and the constructor wraps each module lookup in a DoubleCheck provider.
 * inject then fills the controller, and the component's accessor methods hand out those same
 * cached objects, so the controller and their callers share one instance each. Dependency values
 * are not cached.
 */
package app.trend.card.di;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.trend.entities.UserCard;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;
import app.framework.ControllerInjector;
import app.trend.card.di.UserNoteCardBuilder.UserNoteCardComponent;
import app.trend.card.di.UserNoteCardBuilder.UserNoteCardDependency;
import app.trend.card.di.UserNoteCardBuilder.UserNoteCardModule;
import trend.banner.event.ClickEvent;
import app.trend.event.VideoInfo;
import app.trend.inject.QuabeToCache;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

/**
 * Dagger component that wires the user note card's controller from the parent module and the card dependency.
 */
public final class DaggerCardComponent implements UserNoteCardComponent {
    /**
     * Queried on every call to activity, injectMembers and createUserActionSubject; nothing read
     * from it is stored.
     */
    public final UserNoteCardDependency dependency;

    /**
     * Every provider field is set once by initialize during construction. Each one wraps a factory
     * in DoubleCheck, so the module is asked at most once per component for that value.
     */
    public Provider<NoteCardHolder> presenterProvider;

    public Provider<io.reactivex.subjects.PublishSubject<VideoInfo>> actionSubjectProvider;

    public Provider<Observable<Triple<Function0<Integer>, UserCard, Object>>> updateObservableProvider;

    public Provider<Observable<Pair<HolderEvent, Integer>>> lifecycleObservableProvider;

    public Provider<io.reactivex.subjects.Subject<NoteFeed>> noteFeedSubjectProvider;

    public Provider<io.reactivex.subjects.PublishSubject<String>> titleSubjectProvider;

    public Provider<io.reactivex.subjects.PublishSubject<Object>> feedbackSubjectProvider;

    /**
     * The dependency is stored before initialize runs. initialize only builds the providers, and
     * DoubleCheck defers each module call until the first get().
     */
    public DaggerCardComponent(UserNoteCardModule cardParentComponent, UserNoteCardDependency dependencyParam) {
        this.dependency = dependencyParam;
        initialize(cardParentComponent, dependencyParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Observable<Triple<Function0<Integer>, UserCard, Object>> updateObservable() {
        return this.updateObservableProvider.get();
    }

    /**
     * Example: the first presenterProvider.get() calls the module's presenter() through
     * PresenterFactory and keeps the result. A second get() returns that same object without
     * calling the module again.
     */
    public final void initialize(UserNoteCardModule cardParentComponent, UserNoteCardDependency dependencyParam) {
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(cardParentComponent));
        this.updateObservableProvider = DoubleCheck.provider(UpdateObservableFactory.create(cardParentComponent));
        this.lifecycleObservableProvider = DoubleCheck.provider(LifecycleObservableFactory.create(cardParentComponent));
        this.noteFeedSubjectProvider = DoubleCheck.provider(NoteFeedSubjectFactory.create(cardParentComponent));
        this.actionSubjectProvider = DoubleCheck.provider(ActionSubjectFactory.create(cardParentComponent));
        this.titleSubjectProvider = DoubleCheck.provider(StringSubjectFactory.create(cardParentComponent));
        this.feedbackSubjectProvider = DoubleCheck.provider(FeedbackSubjectFactory.create(cardParentComponent));
    }

    @Override
    public void inject(NoteVideoController cardView) {
        injectMembers(cardView);
    }

    @Override
    public XhsActivity activity() {
        XhsActivity xhsActivity = this.dependency.activity();
        // Throws NullPointerException when the dependency has no activity, instead of returning
        // null to callers.
        if (xhsActivity == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        return xhsActivity;
    }

    /**
     * Fills the controller in a fixed order: presenter, update and lifecycle streams, note-feed
     * and video-info subjects, then fragment, adapter, title subject, event subject and store. A
     * null from any dependency lookup throws partway through, and the slots filled before it stay
     * set.
     */
    public final NoteVideoController injectMembers(NoteVideoController instance) {
        ControllerInjector.injectPresenter(instance, this.presenterProvider.get());
        LifecycleObservableBinder.bindUpdateObservable(instance, this.updateObservableProvider.get());
        LifecycleObservableBinder.bindLifecycleObservable(instance, this.lifecycleObservableProvider.get());
        NoteVideoInjector.injectVideoUpdateObservable(instance, this.noteFeedSubjectProvider.get());
        // The video-info subject goes into the click slot here, and the event subject later goes
        // into the action slot.
        NoteVideoInjector.injectVideoClickSubject(instance, this.actionSubjectProvider.get());
        // Fragment, adapter and store are read fresh from the dependency on each injection, unlike
        // the cached provider values.
        XhsFragment xhsFragment = this.dependency.getFragment();
        if (xhsFragment == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        NoteVideoInjector.injectFragment(instance, xhsFragment);
        MultiTypeAdapter multiTypeAdapter = this.dependency.getAdapter();
        if (multiTypeAdapter == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        NoteVideoInjector.injectAdapter(instance, multiTypeAdapter);
        NoteVideoInjector.injectTitleSubject(instance, this.titleSubjectProvider.get());
        NoteVideoInjector.injectActionSubject(instance, this.feedbackSubjectProvider.get());
        QuabeToCache quabeToCache = this.dependency.getStore();
        if (quabeToCache == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        NoteVideoInjector.injectRepository(instance, quabeToCache);
        return instance;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Object> createEventSubject() {
        // Returns the same cached instance that is injected into the controller, so the controller
        // and callers of this method share one subject. The title, lifecycle, video-info and
        // update accessors work the same way.
        return this.feedbackSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> createTitleSubject() {
        return this.titleSubjectProvider.get();
    }

    @Override
    public Observable<Pair<HolderEvent, Integer>> lifecycleObservable() {
        return this.lifecycleObservableProvider.get();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<VideoInfo> createVideoInfoSubject() {
        return this.actionSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<ClickEvent> createUserActionSubject() {
        // Not cached: each call asks the dependency again, and a null result throws.
        io.reactivex.subjects.PublishSubject<ClickEvent> publishSubject = this.dependency.createNoteActionSubject();
        if (publishSubject == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        return publishSubject;
    }

    public static final class Builder {
        public UserNoteCardDependency dependency;

        public UserNoteCardModule parentComponent;

        public Builder() {
        }

        /**
         * Both setters reject null at once through Preconditions.checkNotNull, and a later call
         * replaces the earlier value.
         */
        public Builder setParentComponent(UserNoteCardModule builderParam) {
            this.parentComponent = (UserNoteCardModule) Preconditions.checkNotNull(builderParam);
            return this;
        }

        public Builder setDependency(UserNoteCardDependency builderParam) {
            this.dependency = (UserNoteCardDependency) Preconditions.checkNotNull(builderParam);
            return this;
        }

        /**
         * Throws if either setter was never called, so a component is never built with a missing
         * module or dependency.
         */
        public UserNoteCardComponent build() {
            Preconditions.checkBuilderRequirement(this.parentComponent, UserNoteCardModule.class);
            Preconditions.checkBuilderRequirement(this.dependency, UserNoteCardDependency.class);
            return new DaggerCardComponent(this.parentComponent, this.dependency);
        }
    }
}
