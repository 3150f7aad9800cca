/*
 * Injects a RelationInfoController with its presenter, a UserRelationPresenter and a fragment. The
 * component is made through Builder, and setModule and setComponent must both be called with
 * non-null values before build(). The presenter is made from the RelationInfoScope module via
 * RelationInfoPresenterFactory and memoized by DoubleCheck, so all controllers injected by one
 * component share it. The other two values are fetched from the RelationInfoDependency on every
 * injection and written through RelationInfoController_MembersInjector.
 */
package profile.relationinfo;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerRelationInfoComponent implements RelationInfoBuilder.RelationInfoSubcomponent {
    public final RelationInfoBuilder.RelationInfoDependency component;
    /**
     * Assigned only in initialize, which the constructor calls, so it is set before inject can
     * run.
     */
    public Provider<RelationInfoPresenter> presenterProvider;

    public DaggerRelationInfoComponent(RelationInfoBuilder.RelationInfoScope module, RelationInfoBuilder.RelationInfoDependency component) {
        this.component = component;
        initialize(module, component);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final RelationInfoBuilder.RelationInfoScope module, final RelationInfoBuilder.RelationInfoDependency component) {
        this.presenterProvider = DoubleCheck.provider(RelationInfoPresenterFactory.create(module));
    }

    @Override
    public void inject(RelationInfoController controller) {
        injectRelationInfoController(controller);
    }

    public final RelationInfoController injectRelationInfoController(RelationInfoController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        // getTrackDependency supplies the controller's userInfoRepo, whose state stream the
        // controller subscribes to on attach. A null here throws a NullPointerException before the
        // fragment is set.
        RelationInfoController_MembersInjector.injectUserInfoRepo(instance, Preconditions.checkNotNull(component.getTrackDependency(), "Cannot return null from a non-@Nullable component method"));
        RelationInfoController_MembersInjector.injectFragment(instance, Preconditions.checkNotNull(component.getFragment(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        public RelationInfoBuilder.RelationInfoScope module;

        public RelationInfoBuilder.RelationInfoDependency component;

        public Builder setModule(RelationInfoBuilder.RelationInfoScope module) {
            // The setters reject null at once with a NullPointerException, so build() sees null
            // only for a setter that was never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setComponent(RelationInfoBuilder.RelationInfoDependency component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public RelationInfoBuilder.RelationInfoSubcomponent build() {
            Preconditions.checkBuilderRequirement(module, RelationInfoBuilder.RelationInfoScope.class);
            Preconditions.checkBuilderRequirement(component, RelationInfoBuilder.RelationInfoDependency.class);
            return new DaggerRelationInfoComponent(module, component);
        }
    }
}
