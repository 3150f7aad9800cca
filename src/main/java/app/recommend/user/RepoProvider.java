/*
 * Supplies the RecommendUserRepository from module.createRepo(). The component caches it, so the
 * controller and repository() return the same instance, which injectRepo fills later.
 */
package app.recommend.user;

import app.common.matrix.v2.profile.recommend.RecommendUserBuilder;
import app.recommend.profile.binder.RecommendUserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepoProvider implements Factory<RecommendUserRepository> {
    public final RecommendUserBuilder.RecommendUserModule module;

    public RepoProvider(RecommendUserBuilder.RecommendUserModule module) {
        this.module = module;
    }

    public static RepoProvider create(RecommendUserBuilder.RecommendUserModule module) {
        return new RepoProvider(module);
    }

    public static RecommendUserRepository provideRepo(RecommendUserBuilder.RecommendUserModule module) {
        // A null repository from the module throws NullPointerException with this message here,
        // before it can be injected into the controller.
        return Preconditions.checkNotNull(module.createRepo(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecommendUserRepository get() {
        return provideRepo(module);
    }
}
