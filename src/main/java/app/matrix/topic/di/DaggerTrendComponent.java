/*
 * Wires the trend screen's controller and model together. initialize wraps six module factories in
 * DoubleCheck, so each binding is built lazily on its first get() and then reused for the life of
 * this component. inject hands the controller the presenter, the dependency's activity, the
 * adapter, the model and the click subject, and handleEvent fills the model with the repository
 * and the tracker. The accessor methods return those same cached instances, so the controller, the
 * model and outside callers share one adapter, one model and one subject. Activity and fragment
 * are not cached: each call asks the dependency again and rejects null.
 */
package app.matrix.topic.di;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.ControllerInjector;
import app.social.action.UserActions;
import app.trend.api.TrendApi;
import app.trend.inject.TrendApiInjector;
import app.trend.inject.QuabeToCache;

import trend.banner.event.ClickEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

/**
 * Dagger component for the trend page. Every binding comes from TrendModule or
 * TrendDependency, and it is created only through builder().
 */
public final class DaggerTrendComponent implements TrendBuilder.TrendComponent {
    public Provider<MultiTypeAdapter> adapterProvider;
    /**
     * Kept so that activity() and getFragment() can query the dependency on every call instead of
     * holding a copy.
     */
    public final TrendBuilder.TrendDependency component;
    public Provider<QuabeToCache> modelProvider;
    public Provider<TrendPresenter> presenterProvider;
    public Provider<TrendApi> repositoryProvider;
    public Provider<UserActions> serviceProvider;
    public Provider<PublishSubject<ClickEvent>> subjectProvider;

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * The dependency is stored before initialize runs, but initialize only reads the module, so
     * changing this order affects nothing here.
     */
    public DaggerTrendComponent(TrendBuilder.TrendModule trendModule, TrendBuilder.TrendDependency trendDependency) {
        this.component = trendDependency;
        initialize(trendModule, trendDependency);
    }

    @Override
    public XhsActivity activity() {
        TrendBuilder.TrendDependency trendDependency = this.component;
        XhsActivity activity = trendDependency.activity();
        // A null activity from the dependency throws NullPointerException with this message rather
        // than reaching the caller.
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        return activity;
    }

    @Override
    public XhsFragment getFragment() {
        TrendBuilder.TrendDependency trendDependency = this.component;
        XhsFragment fragment = trendDependency.getFragment();
        Preconditions.checkNotNull(fragment, "Cannot return null from a non-@Nullable component method");
        return fragment;
    }

    /**
     * No binding is created here; each DoubleCheck calls its factory once, on the first get(), and
     * returns that result afterwards.
     */
    public final void initialize(TrendBuilder.TrendModule trendModule, TrendBuilder.TrendDependency trendDependency) {
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(trendModule));
        this.adapterProvider = DoubleCheck.provider(MultiTypeAdapterFactory.create(trendModule));
        this.modelProvider = DoubleCheck.provider(ModelFactory.create(trendModule));
        this.subjectProvider = DoubleCheck.provider(PublishSubjectFactory.create(trendModule));
        this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(trendModule));
        this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(trendModule));
    }

    /**
     * The presenter is injected before the activity is checked, so a null activity leaves the
     * controller partly injected when the NullPointerException is thrown.
     */
    public final QuabeToTrendController injectFragment(QuabeToTrendController controller) {
        ControllerInjector.injectPresenter(controller, this.presenterProvider.get());
        XhsActivity activity = this.component.activity();
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        TrendControllerInjector.injectActivity(controller, activity);
        TrendControllerInjector.injectAdapter(controller, (MultiTypeAdapter) this.adapterProvider.get());
        // This is the same QuabeToCache instance that quabeToCache() and getStore() return,
        // because modelProvider is memoized.
        TrendControllerInjector.injectPresenterModel(controller, (QuabeToCache) this.modelProvider.get());
        TrendControllerInjector.injectSubject(controller, (PublishSubject) this.subjectProvider.get());
        return controller;
    }

    /**
     * Fills QuabeToCache with the component's single TrendApi and UserActions instances.
     */
    public final QuabeToCache injectModel(QuabeToCache quabeToCache) {
        // Both values come from memoized providers, so repeated calls on different QuabeToCache
        // objects share one TrendApi and one UserActions.
        TrendApiInjector.injectTrendApi(quabeToCache, (TrendApi) this.repositoryProvider.get());
        TrendApiInjector.injectTrendTracker(quabeToCache, (UserActions) this.serviceProvider.get());
        return quabeToCache;
    }

    @Override
    public void inject(QuabeToTrendController controller) {
        injectFragment(controller);
    }

    @Override
    public void handleEvent(QuabeToCache quabeToCache) {
        // Only performs field injection on the passed model; nothing else happens on this path.
        injectModel(quabeToCache);
    }

    /**
     * The first call creates the model through ModelFactory, and every later call returns that
     * instance.
     */
    public QuabeToCache getController() {
        return (QuabeToCache) this.modelProvider.get();
    }

    public PublishSubject<ClickEvent> getEventSubject() {
        return (PublishSubject) this.subjectProvider.get();
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        return (MultiTypeAdapter) this.adapterProvider.get();
    }

    /**
     * adapter() and getAdapter() are interchangeable and return the same cached adapter.
     */
    @Override
    public MultiTypeAdapter adapter() {
        return getAdapter();
    }

    @Override
    public XhsFragment fragment() {
        return getFragment();
    }

    @Override
    public QuabeToCache quabeToCache() {
        return getController();
    }

    /**
     * getStore(), quabeToCache() and getController() all return one shared QuabeToCache.
     */
    @Override
    public QuabeToCache getStore() {
        return getController();
    }

    @Override
    public PublishSubject<ClickEvent> createNoteActionSubject() {
        // The subject handed to the controller in injectFragment is the one returned here, so
        // events pushed by the controller reach subscribers obtained through this method.
        return getEventSubject();
    }

    /**
     * Both setModule and setComponent must be called before build(), or build() throws
     * IllegalStateException naming the missing type.
     */
    public static final class ComponentBuilder {
        public TrendBuilder.TrendDependency component;
        public TrendBuilder.TrendModule module;

        public ComponentBuilder() {
        }

        public ComponentBuilder setModule(TrendBuilder.TrendModule trendModule) {
            // A null argument fails here with NullPointerException instead of later at build().
            Preconditions.checkNotNull(trendModule);
            this.module = trendModule;
            return this;
        }

        public ComponentBuilder setComponent(TrendBuilder.TrendDependency trendDependency) {
            Preconditions.checkNotNull(trendDependency);
            this.component = trendDependency;
            return this;
        }

        public TrendBuilder.TrendComponent build() {
            Preconditions.checkBuilderRequirement(this.module, TrendBuilder.TrendModule.class);
            Preconditions.checkBuilderRequirement(this.component, TrendBuilder.TrendDependency.class);
            // Each build() call makes a new component with its own providers, so instances are not
            // shared between components.
            return new DaggerTrendComponent(this.module, this.component);
        }
    }
}
