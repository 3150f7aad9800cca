package app.lordarel.di;

import app.social.action.UserActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gives the UserActions that the module returns from provideDataLoader(). The component injects it
 * into the repository.
 */
public final class FeatureProvider implements Factory<UserActions> {
    public final LordaRelBuilder.LordaRelModule module;

    public FeatureProvider(LordaRelBuilder.LordaRelModule lordaRelModule) {
        this.module = lordaRelModule;
    }

    public static FeatureProvider create(LordaRelBuilder.LordaRelModule lordaRelModule) {
        return new FeatureProvider(lordaRelModule);
    }

    public static UserActions provideFeature(LordaRelBuilder.LordaRelModule lordaRelModule) {
        // If the module returns a null UserActions, this throws here, not inside the repository.
        UserActions provideDataLoader = lordaRelModule.provideDataLoader();
        Preconditions.checkNotNull(provideDataLoader, "Cannot return null from a non-@Nullable @Provides method");
        return provideDataLoader;
    }

    @Override
    public UserActions get() {
        return provideFeature(this.module);
    }
}
