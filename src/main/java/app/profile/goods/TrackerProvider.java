/*
 * Dagger factory that supplies the GoodsModel by calling the module's provideItemBinder() and
 * throws if that returns null. GoodsComponentImpl memoizes it and injects it into the GoodsLoader
 * through injectRepoFields.
 */
package app.profile.goods;

import com.app.matrix.store.model.GoodsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerProvider implements Factory<GoodsModel> {
    public final GoodsBuilder.GoodsModule module;

    public TrackerProvider(GoodsBuilder.GoodsModule module) {
        this.module = module;
    }

    public static TrackerProvider create(GoodsBuilder.GoodsModule module) {
        return new TrackerProvider(module);
    }

    public static GoodsModel provideTracker(GoodsBuilder.GoodsModule module) {
        return (GoodsModel)Preconditions.checkNotNull(module.provideItemBinder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GoodsModel get() {
        return TrackerProvider.provideTracker(this.module);
    }
}
