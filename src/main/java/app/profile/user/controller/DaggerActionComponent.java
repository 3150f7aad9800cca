/*
 * Wires a UserProfileController to its dependencies. The Builder collects a RelationChainScope
 * module and a RelationChainDependency, build() constructs the component, and inject() fills in
 * the controller. The presenter comes from the module through a DoubleCheck-wrapped
 * ActionPresenterFactory, so every controller this component injects shares one presenter. The
 * track dependency, fragment and user id are read fresh from the dependency on each injection.
 * Every value passed on is null-checked, and a null ends in a NullPointerException.
 */
package app.profile.user.controller;

import app.profile.relation.UserRelationPresenter;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerActionComponent implements RelationChainBuilder.ActionComponent {
    public final RelationChainBuilder.RelationChainDependency component;
    /**
     * Assigned by initialize during construction, so it is set once the constructor returns.
     */
    public Provider<RelationshipChainPresenter> presenterProvider;

    public DaggerActionComponent(RelationChainBuilder.RelationChainScope module, RelationChainBuilder.RelationChainDependency component) {
        this.component = component;
        initialize(module, component);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final RelationChainBuilder.RelationChainScope module, final RelationChainBuilder.RelationChainDependency component) {
        // DoubleCheck memoizes the factory: the first get() calls module.presenter(), and later
        // calls return that same instance.
        this.presenterProvider = DoubleCheck.provider(ActionPresenterFactory.create(module));
    }

    @Override
    public void inject(UserProfileController controller) {
        injectUserProfileController(controller);
    }

    public final UserProfileController injectUserProfileController(UserProfileController instance) {
        // The presenter is handed over first, then the three dependency values. A null from any
        // later getter throws after the earlier fields are already set, which leaves the
        // controller partly injected.
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        UserProfileInjector.injectUserInfoRepo(instance, Preconditions.checkNotNull(component.getTrackDependency(), "Cannot return null from a non-@Nullable component method"));
        UserProfileInjector.injectFragment(instance, Preconditions.checkNotNull(component.getFragment(), "Cannot return null from a non-@Nullable component method"));
        UserProfileInjector.injectUserId(instance, Preconditions.checkNotNull(component.getUserId(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public XhsFragment getFragment() {
        return Preconditions.checkNotNull(component.getFragment(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UserRelationPresenter getTrackDependency() {
        return Preconditions.checkNotNull(component.getTrackDependency(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        public RelationChainBuilder.RelationChainScope module;

        public RelationChainBuilder.RelationChainDependency component;

        public Builder setModule(RelationChainBuilder.RelationChainScope module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setComponent(RelationChainBuilder.RelationChainDependency component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Both setters must have been called; if one was skipped, checkBuilderRequirement throws
         * an IllegalStateException naming the missing type.
         */
        public RelationChainBuilder.ActionComponent build() {
            Preconditions.checkBuilderRequirement(module, RelationChainBuilder.RelationChainScope.class);
            Preconditions.checkBuilderRequirement(component, RelationChainBuilder.RelationChainDependency.class);
            return new DaggerActionComponent(module, component);
        }
    }
}
