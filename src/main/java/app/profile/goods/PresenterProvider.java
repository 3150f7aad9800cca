/*
 * Dagger factory that asks the goods module for its GoodsPresenter on each get() and throws if the
 * module returns null. GoodsComponentImpl memoizes it, so one presenter serves the whole
 * component.
 */
package app.profile.goods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<GoodsPresenter> {
    public final GoodsBuilder.GoodsModule module;

    public PresenterProvider(GoodsBuilder.GoodsModule module) {
        this.module = module;
    }

    public static PresenterProvider create(GoodsBuilder.GoodsModule module) {
        return new PresenterProvider(module);
    }

    public static GoodsPresenter providePresenter(GoodsBuilder.GoodsModule module) {
        return (GoodsPresenter)Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GoodsPresenter get() {
        return PresenterProvider.providePresenter(this.module);
    }
}
