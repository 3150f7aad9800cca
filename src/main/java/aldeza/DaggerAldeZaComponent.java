/*
 * The component is made through builder(), which must have both module and dependency set before
 * build(). The constructor stores the dependency and memoizes the presenter factory, so every
 * inject call on one component gives its controller the same AldeZaPresenter. The stream accessors
 * on the dependency are called again on each injection and are not cached.
 */
package aldeza;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import lorvodex.lifecycle.LifecycleObservableBinder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Wires a AldeZaController with one presenter and the two ad streams taken from the dependency.
 */
public final class DaggerAldeZaComponent implements AldeZaBuilder.AldeZaComponent {
    public Provider<AldeZaPresenter> presenterProvider;
    public final AldeZaBuilder.AldeZaDependency dependency;

    public DaggerAldeZaComponent(AldeZaBuilder.Module moduleArg, AldeZaBuilder.AldeZaDependency dependencyArg) {
        this.dependency = dependencyArg;
        initialize(moduleArg, dependencyArg);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(AldeZaBuilder.Module moduleArg, final AldeZaBuilder.AldeZaDependency dependencyArg) {
        // DoubleCheck makes presenterProvider create the presenter on the first get() and return
        // that instance afterwards. dependencyArg is not read here because the streams are fetched
        // at injection time.
        this.presenterProvider = DoubleCheck.provider(AldeZaPresenterFactory.create(moduleArg));
    }

    @Override
    public void inject(AldeZaController controller) {
        injectAldeZaController(controller);
    }

    public final AldeZaController injectAldeZaController(AldeZaController controller) {
        // The presenter is set first, so if either stream accessor then returns null, the
        // NullPointerException leaves the controller with the presenter injected but its streams
        // unbound.
        ControllerInjector.injectPresenter(controller, presenterProvider.get());
        LifecycleObservableBinder.bindUpdateObservable(controller, Preconditions.checkNotNull(this.dependency.adFeedStream(), "Cannot return null from a non-@Nullable component method"));
        LifecycleObservableBinder.bindLifecycleObservable(controller, Preconditions.checkNotNull(this.dependency.adsSubject(), "Cannot return null from a non-@Nullable component method"));
        return controller;
    }

    public static final class Builder {
        public AldeZaBuilder.Module module;
        public AldeZaBuilder.AldeZaDependency dependency;

        public Builder module(AldeZaBuilder.Module moduleArg) {
            this.module = Preconditions.checkNotNull(moduleArg);
            return this;
        }

        public Builder dependency(AldeZaBuilder.AldeZaDependency dependencyArg) {
            this.dependency = Preconditions.checkNotNull(dependencyArg);
            return this;
        }

        public AldeZaBuilder.AldeZaComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class that was never
            // set; the setters above already reject null arguments.
            Preconditions.checkBuilderRequirement(module, AldeZaBuilder.Module.class);
            Preconditions.checkBuilderRequirement(dependency, AldeZaBuilder.AldeZaDependency.class);
            return new DaggerAldeZaComponent(module, dependency);
        }
    }
}
