package app.profile.brand.conversion;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.profile.relation.UserRelationPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Wires ConversionController with the presenter from PresenterModule, and with the repo and
 * fragment from Dependency.
 */
public final class DaggerConversionComponent implements BrandInfoBuilder.Component {
    public Provider<ConversionPresenter> presenterProvider;
    public final BrandInfoBuilder.Dependency component;

    public final static class Builder {
        public BrandInfoBuilder.PresenterModule conversionModule;
        public BrandInfoBuilder.Dependency dependencies;

        public Builder() {
        }

        public Builder conversionModule(BrandInfoBuilder.PresenterModule presenterModule) {
            this.conversionModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * Both conversionModule and dependencies must be set before build. A missing one fails
         * here instead of when injection happens.
         */
        public BrandInfoBuilder.Component build() {
            Preconditions.checkBuilderRequirement(this.conversionModule, (Class<BrandInfoBuilder.PresenterModule>) BrandInfoBuilder.PresenterModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, (Class<BrandInfoBuilder.Dependency>) BrandInfoBuilder.Dependency.class);
            return new DaggerConversionComponent(this.conversionModule, this.dependencies);
        }

        public Builder dependencies(BrandInfoBuilder.Dependency dependency) {
            this.dependencies = (BrandInfoBuilder.Dependency) Preconditions.checkNotNull(dependency);
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public DaggerConversionComponent(BrandInfoBuilder.PresenterModule presenterModule, BrandInfoBuilder.Dependency dependency) {
        // Kept so that injectMembers can read the parent component and the fragment on each
        // injection.
        this.component = dependency;
        initialize(presenterModule, dependency);
    }

    public final void initialize(BrandInfoBuilder.PresenterModule presenterModule, BrandInfoBuilder.Dependency dependency) {
        // The provider is created once per component, so every injection through this component
        // goes through this one provider.
        this.presenterProvider = DoubleCheck.b(PresenterFactory.create(presenterModule));
    }

    public final ConversionController injectMembers(ConversionController conversionController) {
        ControllerInjector.setPresenter(conversionController, this.presenterProvider.get());
        // A null from getParentComponent() or getFragment() throws NullPointerException here with
        // the given message.
        ConversionInjector.setRepo(conversionController, (UserRelationPresenter) Preconditions.checkNotNull(this.component.getParentComponent(), "Cannot return null from a non-@Nullable component method"));
        ConversionInjector.setFragment(conversionController, (XhsFragment) Preconditions.checkNotNull(this.component.getFragment(), "Cannot return null from a non-@Nullable component method"));
        return conversionController;
    }

    @Override
    public void inject(ConversionController conversionController) {
        injectMembers(conversionController);
    }
}
