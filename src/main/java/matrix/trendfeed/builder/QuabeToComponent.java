/*
 * Dagger component for the trend feed. The constructor turns the module into twelve providers, and
 * the two inject overloads copy their values into a QuabeToController and into the
 * app.trend.feed.QuabeToPresenter that serves as its repo. Each provider wraps a factory in
 * DoubleCheck, so a module method runs at most once per component and every consumer gets the same
 * result. The TrendArguments from sectionProvider therefore reach both the controller and the
 * presenter as one object. Instances come from Builder, which requires a module before build.
 */
package matrix.trendfeed.builder;

import app.core.matrix.feature.quabeto.QuabeToPresenter;

import matrix.quabeto.builder.QuabeToBuilder;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.notedetail.NoteDetailService;
import com.lorvodex.matrix.v2.quabeto.QuabeToController;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.framework.ControllerInjector;
import javax.inject.Provider;
import app.lib.matrix.entities.collect.CollectNoteInfo;
import quabeto.args.TrendArguments;
import app.trend.api.TrendApi;
import app.social.action.UserActions;
import app.common.model.CommonBoardModel;

/**
 * Wires the trend feed's dependencies, all read from one QuabeToModule, into the controller and
 * its repository.
 */
public final class QuabeToComponent implements QuabeToBuilder.Component {
    /**
     * Each field is assigned once in initialize and holds a DoubleCheck wrapper, so get returns
     * the same object on every call.
     */
    public Provider<QuabeToPresenter> presenterProvider;
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<io.reactivex.subjects.PublishSubject<Object>> subjectProvider;
    /**
     * The controller receives this presenter as repo, and QuabeToLinker hands that same memoized
     * object back to inject so its own fields get filled.
     */
    public Provider<app.trend.feed.QuabeToPresenter> dataProvider;
    public Provider<TrendArguments> sectionProvider;
    public Provider<XhsActivity> activityProvider;
    /**
     * subjectProvider (createRefreshSubject) and eventSubjectProvider (createActionSubject) share
     * a type but are separate bindings that feed different controller fields.
     */
    public Provider<io.reactivex.subjects.PublishSubject<Object>> eventSubjectProvider;
    public Provider<CollectNoteInfo> repositoryProvider;
    public Provider<NoteDetailService> serviceProvider;
    public Provider<UserActions> apiProvider;
    public Provider<TrendApi> storeProvider;
    public Provider<CommonBoardModel> routerProvider;

    /**
     * The providers are built eagerly, but no module method runs until the first get.
     */
    public QuabeToComponent(QuabeToBuilder.QuabeToModule quabeToModule) {
        initialize(quabeToModule);
    }

    /**
     * Returns a new Builder on each call; setComponent must be called on it before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Backed by the module's createRefreshSubject through EventSubjectProvider; the controller
     * gets this same subject through setSubject.
     */
    public io.reactivex.subjects.PublishSubject<Object> createActionSubject() {
        return subjectProvider.get();
    }

    /**
     * The first call triggers the module's activity(); later calls return the memoized result.
     */
    public XhsActivity activity() {
        return activityProvider.get();
    }

    /**
     * Returns the same CollectNoteInfo that setRepository places on the controller.
     */
    public CollectNoteInfo createDataHelper() {
        return repositoryProvider.get();
    }

    /**
     * Must run before any get or inject, and the constructor calls it once. The order of
     * assignment does not matter, because each factory reads only the module and never another
     * provider.
     */
    public final void initialize(final QuabeToBuilder.QuabeToModule builder) {
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(builder));
        this.adapterProvider = DoubleCheck.provider(MultiTypeAdapterProvider.create(builder));
        this.subjectProvider = DoubleCheck.provider(EventSubjectProvider.create(builder));
        this.dataProvider = DoubleCheck.provider(DataPresenterProvider.create(builder));
        // Both inject paths read sectionProvider, so the controller and the data presenter share
        // one TrendArguments object.
        this.sectionProvider = DoubleCheck.provider(SectionDependencyProvider.create(builder));
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(builder));
        this.eventSubjectProvider = DoubleCheck.provider(SubjectProvider.create(builder));
        this.repositoryProvider = DoubleCheck.provider(RepositoryProvider.create(builder));
        this.serviceProvider = DoubleCheck.provider(NoteDetailServiceProvider.create(builder));
        this.apiProvider = DoubleCheck.provider(ApiProvider.create(builder));
        this.storeProvider = DoubleCheck.provider(DataStoreProvider.create(builder));
        this.routerProvider = DoubleCheck.provider(RouterProvider.create(builder));
    }

    @Override
    public void inject(QuabeToController quabeToV2Controller) {
        // Delegates and drops the returned instance, since the interface method returns void.
        injectQuabeToController(quabeToV2Controller);
    }

    @Override
    public void inject(app.trend.feed.QuabeToPresenter quabeToRepository) {
        injectDataPresenter(quabeToRepository);
    }

    public final QuabeToController injectQuabeToController(QuabeToController instance) {
        // The first injection forces each module method through get. If any returns null, a
        // NullPointerException leaves the controller partly filled, because the earlier setters
        // have already run.
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        QuabeToInjector.setAdapter(instance, adapterProvider.get());
        QuabeToInjector.setSubject(instance, subjectProvider.get());
        QuabeToInjector.setDataPresenter(instance, dataProvider.get());
        QuabeToInjector.setTrendArguments(instance, sectionProvider.get());
        QuabeToInjector.setActivity(instance, activityProvider.get());
        QuabeToInjector.setEventSubject(instance, eventSubjectProvider.get());
        QuabeToInjector.setRepository(instance, repositoryProvider.get());
        return instance;
    }

    /**
     * Fills the repository's fields only. The controller's own fields are filled by
     * injectQuabeToController.
     */
    public final app.trend.feed.QuabeToPresenter injectDataPresenter(app.trend.feed.QuabeToPresenter instance) {
        // These five values are resolved only when the presenter is injected, separately from the
        // controller's values.
        app.trend.feed.QuabeToInjector.injectNoteDetailService(instance, serviceProvider.get());
        app.trend.feed.QuabeToInjector.injectDependency(instance, apiProvider.get());
        app.trend.feed.QuabeToInjector.injectTrendModel(instance, storeProvider.get());
        app.trend.feed.QuabeToInjector.injectSessionState(instance, sectionProvider.get());
        app.trend.feed.QuabeToInjector.injectCommonBoardModel(instance, routerProvider.get());
        return instance;
    }

    public static final class Builder {
        public QuabeToBuilder.QuabeToModule component;

        public Builder setComponent(QuabeToBuilder.QuabeToModule component) {
            // A null module is rejected here at once with NullPointerException.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public QuabeToBuilder.Component build() {
            // Throws IllegalStateException if setComponent was never called.
            Preconditions.checkBuilderRequirement(this.component, QuabeToBuilder.QuabeToModule.class);
            return new QuabeToComponent(component);
        }
    }
}
