package app.trend.usercard.note;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.trend.entities.UserCard;

import javax.inject.Provider;

import app.trend.usercard.note.UserNoteBuilder.CardComponent;
import app.trend.usercard.note.UserNoteBuilder.CardDependency;
import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;
import app.framework.ControllerInjector;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;
import o.a.r_2;
import p.n;
import trend.banner.event.ClickEvent;
import trend.banner.event.NoteListUpdate;

/**
 * Wires one note card. Subjects and observables come from the parent module. The activity and the
 * user action subject are read from the dependency on each call.
 */
public final class NoteCardComponent implements CardComponent {

    public Provider<NoteCardPresenter> presenterProvider;

    public Provider<r_2<n<p.z.b.a<Integer>, UserCard, Object>>> updateObservableProvider;

    public Provider<r_2<p.i<HolderEvent, Integer>>> lifecycleObservableProvider;

    public Provider<o.a.q0.c<NoteListUpdate>> eventSubjectProvider;

    public Provider<o.a.q0.c<String>> titleSubjectProvider;

    public Provider<o.a.q0.c<Object>> actionSubjectProvider;

    public final CardDependency dependency;

    /**
     * The dependency is stored before initialize runs, and initialize builds every provider, so
     * all accessors work once the constructor returns.
     */
    public NoteCardComponent(CardParentComponent module,
            CardDependency dependency) {
        this.dependency = dependency;

        initialize(module, dependency);
    }

    public static NoteCardComponentBuilder builder() {
        return new NoteCardComponentBuilder();
    }

    @Override
    public r_2<n<p.z.b.a<Integer>, UserCard, Object>> updateObservable() {
        return updateObservableProvider.get();
    }

    /**
     * Every provider is built from the module; the dependency plays no part here.
     */
    public final void initialize(CardParentComponent module,
            CardDependency dependency) {
        this.presenterProvider = m.c.a.b(PresenterFactory.create(module));
        this.updateObservableProvider = m.c.a.b(UpdateObservableFactory.create(module));
        this.lifecycleObservableProvider = m.c.a.b(LifecycleObservableFactory.create(module));
        this.eventSubjectProvider = m.c.a.b(EventSubjectFactory.create(module));
        this.titleSubjectProvider = m.c.a.b(TitleSubjectFactory.create(module));
        this.actionSubjectProvider = m.c.a.b(ActionSubjectFactory.create(module));
    }

    @Override
    public void inject(NoteCardController controller) {
        injectNoteCard(controller);
    }

    @Override
    public XhsActivity activity() {
        XhsActivity activity = dependency.activity();
        m.c.c.a(activity, "Cannot return null from a non-@Nullable component method");
        return activity;
    }

    /**
     * The presenter and both observables are bound before the controller's own fields, and all
     * four fields are set before the instance is returned.
     */
    public final NoteCardController injectNoteCard(NoteCardController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        LifecycleObservableBinder.bindUpdateObservable(instance, updateObservableProvider.get());
        LifecycleObservableBinder.bindLifecycleObservable(instance, lifecycleObservableProvider.get());
        // The activity is fetched from the dependency on every injection instead of being held in
        // a provider.
        XhsActivity activity = dependency.activity();
        m.c.c.a(activity, "Cannot return null from a non-@Nullable component method");
        NoteCardControllerMembersInjector.setActivity(instance, activity);
        NoteCardControllerMembersInjector.setEventSubject(instance, eventSubjectProvider.get());
        NoteCardControllerMembersInjector.setTitleSubject(instance, titleSubjectProvider.get());
        NoteCardControllerMembersInjector.setActionSubject(instance, actionSubjectProvider.get());
        return instance;
    }

    @Override
    public o.a.q0.c<Object> actionSubject() {
        return actionSubjectProvider.get();
    }

    @Override
    public o.a.q0.c<String> createTitleSubject() {
        return titleSubjectProvider.get();
    }

    @Override
    public r_2<p.i<HolderEvent, Integer>> lifecycleObservable() {
        return lifecycleObservableProvider.get();
    }

    @Override
    public o.a.q0.c<NoteListUpdate> eventSubject() {
        return eventSubjectProvider.get();
    }

    @Override
    public o.a.q0.c<ClickEvent> createUserActionSubject() {
        // Like activity(), this reads the dependency on each call rather than going through a
        // provider.
        o.a.q0.c<ClickEvent> subject = dependency.userActionSubject();
        m.c.c.a(subject, "Cannot return null from a non-@Nullable component method");
        return subject;
    }

    public static final class NoteCardComponentBuilder {
        public CardParentComponent module;

        public CardDependency dependency;

        public NoteCardComponentBuilder() {
        }

        public NoteCardComponentBuilder setModule(CardParentComponent module) {
            m.c.c.a(module);
            this.module = module;
            return this;
        }

        public NoteCardComponentBuilder setDependency(CardDependency dependency) {
            m.c.c.a(dependency);
            this.dependency = dependency;
            return this;
        }

        /**
         * Module and dependency are both checked against their classes before the component is
         * built.
         */
        public CardComponent build() {
            m.c.c.a(module, CardParentComponent.class);
            m.c.c.a(dependency, CardDependency.class);
            return new NoteCardComponent(module, dependency);
        }
    }
}
