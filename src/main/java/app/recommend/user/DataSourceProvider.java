/*
 * Provides the UserActions value that RecommendUserComponentImpl injects into a
 * RecommendUserRepository as its user model. The component wraps this factory in a caching
 * provider, so createTracker runs at most once per component when it succeeds.
 */
package app.recommend.user;

import app.common.matrix.v2.profile.recommend.RecommendUserBuilder;
import app.social.action.UserActions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes module.createTracker() as the UserActions data source. The message states that a null
 * return is not permitted.
 */
public final class DataSourceProvider implements Factory<UserActions> {
    public final RecommendUserBuilder.RecommendUserModule module;

    public DataSourceProvider(RecommendUserBuilder.RecommendUserModule module) {
        this.module = module;
    }

    public static DataSourceProvider create(RecommendUserBuilder.RecommendUserModule module) {
        return new DataSourceProvider(module);
    }

    public static UserActions provideDataSource(RecommendUserBuilder.RecommendUserModule module) {
        // get delegates here, so every call from the cached wrapper passes through this null
        // check. A null result throws NullPointerException.
        return Preconditions.checkNotNull(module.createTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserActions get() {
        return provideDataSource(module);
    }
}
