/*
 * Supplies the RecommendUserPresenter from the module. The component caches it, and
 * injectController hands the cached instance to the controller, which binds it in bindPresenter.
 */
package app.recommend.user;

import app.common.matrix.v2.profile.recommend.RecommendUserBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<RecommendUserPresenter> {
    public final RecommendUserBuilder.RecommendUserModule module;

    public PresenterProvider(RecommendUserBuilder.RecommendUserModule module) {
        this.module = module;
    }

    public static PresenterProvider create(RecommendUserBuilder.RecommendUserModule module) {
        return new PresenterProvider(module);
    }

    public static RecommendUserPresenter providePresenter(RecommendUserBuilder.RecommendUserModule module) {
        // A null presenter from module.presenter() throws NullPointerException with this message
        // instead of reaching the controller.
        return Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecommendUserPresenter get() {
        return providePresenter(module);
    }
}
