/*
 * Dagger factory that gets the MultiTypeAdapter from the goods module and throws at once if the
 * module returns null.
 */
package app.profile.goods;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiTypeAdapterProvider implements Factory<MultiTypeAdapter> {
    public final GoodsBuilder.GoodsModule module;

    public MultiTypeAdapterProvider(GoodsBuilder.GoodsModule module) {
        this.module = module;
    }

    public static MultiTypeAdapter provideAdapter(GoodsBuilder.GoodsModule module) {
        return (MultiTypeAdapter)Preconditions.checkNotNull(module.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MultiTypeAdapterProvider create(GoodsBuilder.GoodsModule module) {
        return new MultiTypeAdapterProvider(module);
    }

    @Override
    public MultiTypeAdapter get() {
        // Every call reaches module.adapter() again. The one adapter shared by the fragment and
        // presenter comes from the DoubleCheck wrapper in GoodsComponentImpl.
        return MultiTypeAdapterProvider.provideAdapter(this.module);
    }
}
