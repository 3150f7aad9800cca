/*
 * Dagger component that wires an IllegalInfoController. Callers use the Builder, which requires
 * both the module and the dependency before build. The constructor sets up a memoized presenter
 * provider from the module. Each inject call then sets the presenter and takes the fragment and
 * repo from the dependency, writing them into the controller through IllegalInfoInjector.
 */
package app.profile.illegal;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.profile.relation.UserRelationPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class IllegalInfoComponent implements IllegalInfoBuilder.IllegalInfoComponent {
    public final IllegalInfoBuilder.IllegalInfoDependency component;
    public Provider<IllegalInfoPresenter> presenterProvider;

    public static IllegalInfoComponent.Builder builder() {
        return new IllegalInfoComponent.Builder();
    }

    public IllegalInfoComponent(IllegalInfoBuilder.IllegalInfoModule module, IllegalInfoBuilder.IllegalInfoDependency component) {
            this.component = component;
        initialize(module, component);
    }

    public final void initialize(final IllegalInfoBuilder.IllegalInfoModule module, final IllegalInfoBuilder.IllegalInfoDependency component) {
        // DoubleCheck memoizes the factory, so the presenter is created lazily on the first get
        // and every later injection from this component receives that same instance.
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(module));
    }

    @Override
    public void inject(IllegalInfoController controller) {
        this.injectMembers(controller);
    }

    public final IllegalInfoController injectMembers(IllegalInfoController instance) {
        // The presenter is set first. The fragment and repo are then read from the dependency on
        // each injection and are not cached here.
        ControllerInjector.injectPresenter(instance,  this.presenterProvider.get());
        XhsFragment fragment = this.component.getFragment();
        // If the dependency returns null, a NullPointerException with this message is thrown, and
        // the controller is left with the presenter set but no fragment or repo.
        Preconditions.checkNotNull(fragment, "Cannot return null from a non-@Nullable component method");
        IllegalInfoInjector.injectFragment(instance, fragment);
        UserRelationPresenter repo = this.component.getRepo();
        Preconditions.checkNotNull(repo, "Cannot return null from a non-@Nullable component method");
        IllegalInfoInjector.injectRepo(instance, repo);
        return instance;
    }

    public static final class Builder {
        public IllegalInfoBuilder.IllegalInfoModule module;
        public IllegalInfoBuilder.IllegalInfoDependency component;

        public Builder() {
        }

        public IllegalInfoComponent.Builder illegalInfoModule(IllegalInfoBuilder.IllegalInfoModule module) {
            // A null module fails here with a NullPointerException instead of at build time.
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public IllegalInfoComponent.Builder illegalInfoDependency(IllegalInfoBuilder.IllegalInfoDependency component) {
            Preconditions.checkNotNull(component);
            this.component = component;
            return this;
        }

        public IllegalInfoBuilder.IllegalInfoComponent build() {
            // If either setter was never called, build throws an IllegalStateException naming the
            // missing type.
            Preconditions.checkBuilderRequirement(this.module, IllegalInfoBuilder.IllegalInfoModule.class);
            Preconditions.checkBuilderRequirement(this.component, IllegalInfoBuilder.IllegalInfoDependency.class);
            return new IllegalInfoComponent(this.module, this.component);
        }
    }
}
