/*
 * Dagger factory that asks the goods module for its Context on every get(), with no caching of its
 * own. A null from getContext() throws at once. GoodsComponentImpl wraps it in DoubleCheck, so one
 * Context is reused per component.
 */
package app.profile.goods;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
    public final GoodsBuilder.GoodsModule module;

    public ContextProvider(GoodsBuilder.GoodsModule module) {
        this.module = module;
    }

    public static Context provideContext(GoodsBuilder.GoodsModule module) {
        return (Context)Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextProvider create(GoodsBuilder.GoodsModule module) {
        return new ContextProvider(module);
    }

    @Override
    public Context get() {
        return ContextProvider.provideContext(this.module);
    }
}
