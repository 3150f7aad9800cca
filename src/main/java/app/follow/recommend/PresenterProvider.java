/*
 * Supplies a FollowUserPresenter by asking the module for one on every get. The module builds a
 * new presenter on each call, so the only reuse comes from the DoubleCheck wrapper the component
 * puts around this factory.
 */
package app.follow.recommend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<FollowUserPresenter> {
    public final RecommendUserRouter.RecommendUserModule module;

    public PresenterProvider(RecommendUserRouter.RecommendUserModule module) {
        this.module = module;
    }

    public static PresenterProvider create(RecommendUserRouter.RecommendUserModule module) {
        return new PresenterProvider(module);
    }

    /**
     * A null presenter from the module is rejected with NullPointerException.
     */
    public static FollowUserPresenter providePresenter(RecommendUserRouter.RecommendUserModule instance) {
        FollowUserPresenter presenter = instance.presenter();
        return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FollowUserPresenter get() {
        return providePresenter(module);
    }
}
