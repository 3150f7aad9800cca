package app.recommend.user;

import app.user.model.UserModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes module.createTracker() as the UserModel data source. The message states that a null
 * return is not permitted.
 */
public final class DataSourceProvider implements Factory<UserModel> {
    public final RecommendUserBuilder.RecommendUserModule module;

    public DataSourceProvider(RecommendUserBuilder.RecommendUserModule module) {
        this.module = module;
    }

    public static DataSourceProvider create(RecommendUserBuilder.RecommendUserModule module) {
        return new DataSourceProvider(module);
    }

    public static UserModel provideDataSource(RecommendUserBuilder.RecommendUserModule module) {
        return Preconditions.checkNotNull(module.createTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserModel get() {
        return provideDataSource(module);
    }
}
