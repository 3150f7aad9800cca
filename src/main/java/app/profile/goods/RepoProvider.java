/*
 * Dagger factory that supplies the GoodsLoader by calling the module's provideTracker() and throws
 * if that returns null. GoodsComponentImpl memoizes it, so the fragment and getGoodsRepo share one
 * loader.
 */
package app.profile.goods;

import goods.loader.GoodsLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepoProvider implements Factory<GoodsLoader> {
    public final GoodsBuilder.GoodsModule module;

    public RepoProvider(GoodsBuilder.GoodsModule module) {
        this.module = module;
    }

    public static RepoProvider create(GoodsBuilder.GoodsModule module) {
        return new RepoProvider(module);
    }

    public static GoodsLoader provideRepo(GoodsBuilder.GoodsModule module) {
        return (GoodsLoader)Preconditions.checkNotNull(module.provideTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GoodsLoader get() {
        return RepoProvider.provideRepo(this.module);
    }
}
