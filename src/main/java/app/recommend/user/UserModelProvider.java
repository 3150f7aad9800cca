package app.recommend.user;

import com.lorvodex.matrix.v2.profile.recommendv2.repo.RecommendUserModel;

import m.c.Factory;
import m.c.Preconditions;

/**
 * Exposes module.createModel() as the RecommendUserModel binding. The message states that a null
 * return is not permitted.
 */
public final class UserModelProvider implements Factory<RecommendUserModel> {
    public final RecommendUserBuilder.RecommendUserModule module;

    public UserModelProvider(RecommendUserBuilder.RecommendUserModule module) {
        this.module = module;
    }

    public static UserModelProvider create(RecommendUserBuilder.RecommendUserModule module) {
        return new UserModelProvider(module);
    }

    public static RecommendUserModel provideUserModel(RecommendUserBuilder.RecommendUserModule module) {
        return Preconditions.a(module.createModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecommendUserModel get() {
        return provideUserModel(module);
    }
}
