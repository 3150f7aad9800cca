/*
 * Wires the note card's object graph. From a UserNoteModule it builds six memoised providers: the
 * presenter, the update and lifecycle streams, and the event, title and action subjects. From a
 * UserNoteDependency it takes the activity and the user-action subject. injectNoteCard pushes
 * these values into a NoteCardController, and the accessor methods hand the same cached instances
 * to children, so the controller and its children share one subject of each kind. Instances come
 * from NoteCardComponentBuilder, which needs both the module and the dependency.
 */
package app.trend.usercard.note;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.trend.entities.UserCard;

import javax.inject.Provider;

import app.trend.usercard.note.UserNoteBuilder.UserNoteComponent;
import app.trend.usercard.note.UserNoteBuilder.UserNoteDependency;
import app.trend.usercard.note.UserNoteBuilder.UserNoteModule;
import app.framework.ControllerInjector;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;
import io.reactivex.Observable;
import kotlin.Triple;
import trend.banner.event.ClickEvent;
import trend.banner.event.NoteListUpdate;

public final class NoteCardComponent implements UserNoteComponent {

    public Provider<NoteCardPresenter> presenterProvider;

    public Provider<Observable<Triple<kotlin.jvm.functions.Function0<Integer>, UserCard, Object>>> updateObservableProvider;

    public Provider<Observable<kotlin.Pair<HolderEvent, Integer>>> lifecycleObservableProvider;

    public Provider<io.reactivex.subjects.PublishSubject<NoteListUpdate>> eventSubjectProvider;

    public Provider<io.reactivex.subjects.PublishSubject<String>> titleSubjectProvider;

    public Provider<io.reactivex.subjects.PublishSubject<Object>> actionSubjectProvider;

    public final UserNoteDependency dependency;

    public NoteCardComponent(UserNoteModule module,
            UserNoteDependency dependency) {
        this.dependency = dependency;

        // The provider fields stay null until initialize returns, so no accessor may be used
        // during construction.
        initialize(module, dependency);
    }

    public static NoteCardComponentBuilder builder() {
        return new NoteCardComponentBuilder();
    }

    @Override
    public Observable<Triple<kotlin.jvm.functions.Function0<Integer>, UserCard, Object>> updateObservable() {
        return updateObservableProvider.get();
    }

    public final void initialize(UserNoteModule module,
            UserNoteDependency dependency) {
        // DoubleCheck memoises each factory: the first get() asks the module, and every later
        // get() returns that same cached value.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(module));
        this.updateObservableProvider = dagger.internal.DoubleCheck.provider(UpdateObservableFactory.create(module));
        this.lifecycleObservableProvider = dagger.internal.DoubleCheck.provider(LifecycleObservableFactory.create(module));
        this.eventSubjectProvider = dagger.internal.DoubleCheck.provider(EventSubjectFactory.create(module));
        this.titleSubjectProvider = dagger.internal.DoubleCheck.provider(TitleSubjectFactory.create(module));
        this.actionSubjectProvider = dagger.internal.DoubleCheck.provider(ActionSubjectFactory.create(module));
    }

    @Override
    public void inject(NoteCardController controller) {
        injectNoteCard(controller);
    }

    @Override
    public XhsActivity activity() {
        XhsActivity activity = dependency.activity();
        dagger.internal.Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        return activity;
    }

    public final NoteCardController injectNoteCard(NoteCardController instance) {
        // Sets the presenter and the update and lifecycle streams through framework helpers first,
        // then the card-specific fields. All of them must be in place before the controller's
        // onAttach or onUpdateData runs, because those methods throw on an uninitialised subject
        // or activity.
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        LifecycleObservableBinder.bindUpdateObservable(instance, updateObservableProvider.get());
        LifecycleObservableBinder.bindLifecycleObservable(instance, lifecycleObservableProvider.get());
        // The activity is read from the dependency on each injection and is not cached. A null
        // activity aborts with a NullPointerException after the first three bindings have already
        // been applied.
        XhsActivity activity = dependency.activity();
        dagger.internal.Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        NoteCardControllerMembersInjector.setActivity(instance, activity);
        NoteCardControllerMembersInjector.setEventSubject(instance, eventSubjectProvider.get());
        NoteCardControllerMembersInjector.setTitleSubject(instance, titleSubjectProvider.get());
        NoteCardControllerMembersInjector.setActionSubject(instance, actionSubjectProvider.get());
        return instance;
    }

    /**
     * Despite its name, this returns the action subject, the same one the controller subscribes to
     * in onAttach, so anything emitted on it reaches the controller's EventObserver.
     */
    @Override
    public io.reactivex.subjects.PublishSubject<Object> createEventSubject() {
        return actionSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> createTitleSubject() {
        return titleSubjectProvider.get();
    }

    @Override
    public Observable<kotlin.Pair<HolderEvent, Integer>> lifecycleObservable() {
        return lifecycleObservableProvider.get();
    }

    /**
     * Returns the note-list subject that the controller's publishCard feeds.
     */
    @Override
    public io.reactivex.subjects.PublishSubject<NoteListUpdate> clickSubject() {
        return eventSubjectProvider.get();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<ClickEvent> createUserActionSubject() {
        // Not memoised: each call asks the dependency again.
        io.reactivex.subjects.PublishSubject<ClickEvent> subject = dependency.createNoteActionSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable component method");
        return subject;
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once, and build fails if
     * either setter was never called.
     */
    public static final class NoteCardComponentBuilder {
        public UserNoteModule module;

        public UserNoteDependency dependency;

        public NoteCardComponentBuilder() {
        }

        public NoteCardComponentBuilder setModule(UserNoteModule module) {
            dagger.internal.Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public NoteCardComponentBuilder setDependency(UserNoteDependency dependency) {
            dagger.internal.Preconditions.checkNotNull(dependency);
            this.dependency = dependency;
            return this;
        }

        public UserNoteComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(module, UserNoteModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(dependency, UserNoteDependency.class);
            return new NoteCardComponent(module, dependency);
        }
    }
}
