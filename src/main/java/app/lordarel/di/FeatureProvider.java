package app.lordarel.di;

import app.user.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gives the UserModel that the module returns from provideDataLoader(). The component injects it
 * into the repository.
 */
public final class FeatureProvider implements Factory<UserModel> {
    public final LordaRelBuilder.LordaRelModule module;

    public FeatureProvider(LordaRelBuilder.LordaRelModule lordaRelModule) {
        this.module = lordaRelModule;
    }

    public static FeatureProvider create(LordaRelBuilder.LordaRelModule lordaRelModule) {
        return new FeatureProvider(lordaRelModule);
    }

    public static UserModel provideFeature(LordaRelBuilder.LordaRelModule lordaRelModule) {
        // If the module returns a null UserModel, this throws here, not inside the repository.
        UserModel provideDataLoader = lordaRelModule.provideDataLoader();
        Preconditions.checkNotNull(provideDataLoader, "Cannot return null from a non-@Nullable @Provides method");
        return provideDataLoader;
    }

    @Override
    public UserModel get() {
        return provideFeature(this.module);
    }
}
