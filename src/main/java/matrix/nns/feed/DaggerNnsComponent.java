/*
 * The component is made through builder() by setting NnsModule and the dependency and then calling
 * build(), which constructs it and memoizes the presenter. inject fills one VideoNnsController: it
 * sets the presenter, binds the ad feed and lifecycle streams, and then passes four more
 * dependency values to NnsControllerInjector's static setters. Each dependency method is called
 * again on every inject, so the controller receives whatever the dependency returns at that
 * moment.
 */
package matrix.nns.feed;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import lorvodex.lifecycle.LifecycleObservableBinder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Wires a VideoNnsController with an NnsPresenter and six values from the dependency.
 */
public final class DaggerNnsComponent implements NnsBuilder.Component {
    /**
     * This field is not final because initialize assigns it after construction; the constructor
     * always calls initialize, so it is set before any inject call.
     */
    public Provider<NnsPresenter> presenterProvider;
    public final NnsBuilder.Dependency dependency;

    public DaggerNnsComponent(NnsBuilder.NnsModule nnsModuleArg, NnsBuilder.Dependency dependencyArg) {
        this.dependency = dependencyArg;
        initialize(nnsModuleArg, dependencyArg);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The presenter is memoized per component, so repeated inject calls share one NnsPresenter
     * built from NnsModule.
     */
    public final void initialize(NnsBuilder.NnsModule nnsModuleArg, final NnsBuilder.Dependency dependencyArg) {
        this.presenterProvider = DoubleCheck.provider(NnsPresenterFactory.create(nnsModuleArg));
    }

    @Override
    public void inject(VideoNnsController controller) {
        injectVideoNnsController(controller);
    }

    public final VideoNnsController injectVideoNnsController(VideoNnsController controller) {
        // The steps run in order with no rollback, so a null from a later dependency method throws
        // after the presenter and the earlier values are already on the controller.
        ControllerInjector.injectPresenter(controller, presenterProvider.get());
        LifecycleObservableBinder.bindUpdateObservable(controller, Preconditions.checkNotNull(this.dependency.adFeedStream(), "Cannot return null from a non-@Nullable component method"));
        LifecycleObservableBinder.bindLifecycleObservable(controller, Preconditions.checkNotNull(this.dependency.adsSubject(), "Cannot return null from a non-@Nullable component method"));
        // repository() is stored through injectTracker into the controller's repo field. The
        // setters write fields directly, so the null checks here are the only guard.
        NnsControllerInjector.injectTracker(controller, Preconditions.checkNotNull(this.dependency.repository(), "Cannot return null from a non-@Nullable component method"));
        NnsControllerInjector.injectActivity(controller, Preconditions.checkNotNull(this.dependency.activity2(), "Cannot return null from a non-@Nullable component method"));
        NnsControllerInjector.injectClickEvents(controller, Preconditions.checkNotNull(this.dependency.clickEvents2(), "Cannot return null from a non-@Nullable component method"));
        NnsControllerInjector.injectFollowEvents(controller, Preconditions.checkNotNull(this.dependency.followEvents(), "Cannot return null from a non-@Nullable component method"));
        return controller;
    }

    public static final class Builder {
        public NnsBuilder.NnsModule module;
        public NnsBuilder.Dependency dependency;

        public Builder module(NnsBuilder.NnsModule moduleArg) {
            this.module = Preconditions.checkNotNull(moduleArg);
            return this;
        }

        public Builder dependency(NnsBuilder.Dependency dependencyArg) {
            this.dependency = Preconditions.checkNotNull(dependencyArg);
            return this;
        }

        /**
         * Both NnsModule and the dependency must be set, or build throws
         * IllegalStateException.
         */
        public NnsBuilder.Component build() {
            Preconditions.checkBuilderRequirement(module, NnsBuilder.NnsModule.class);
            Preconditions.checkBuilderRequirement(dependency, NnsBuilder.Dependency.class);
            return new DaggerNnsComponent(module, dependency);
        }
    }
}
