/*
 * Supplies the RecommendUserModel from module.createModel(). The component caches it, and
 * injectRecommendUserRepo sets it as the repository's recommend model.
 */
package app.recommend.user;

import app.common.matrix.v2.profile.recommend.RecommendUserBuilder;
import com.lorvodex.matrix.v2.profile.recommendv2.repo.RecommendUserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModelProvider implements Factory<RecommendUserModel> {
    public final RecommendUserBuilder.RecommendUserModule module;

    public UserModelProvider(RecommendUserBuilder.RecommendUserModule module) {
        this.module = module;
    }

    public static UserModelProvider create(RecommendUserBuilder.RecommendUserModule module) {
        return new UserModelProvider(module);
    }

    public static RecommendUserModel provideUserModel(RecommendUserBuilder.RecommendUserModule module) {
        // A null model from the module throws NullPointerException with this message, so the
        // repository never receives null through this binding.
        return Preconditions.checkNotNull(module.createModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecommendUserModel get() {
        return provideUserModel(module);
    }
}
