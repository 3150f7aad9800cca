/*
 * Produces the trend page's MultiTypeAdapter by calling the module's adapter() on every get(). The
 * factory caches nothing; DaggerTrendComponent wraps it in DoubleCheck, so the controller and the
 * adapter accessors end up sharing one adapter.
 */
package app.matrix.topic.di;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiTypeAdapterFactory implements Factory<MultiTypeAdapter> {
    public final TrendBuilder.TrendModule module;

    public MultiTypeAdapterFactory(TrendBuilder.TrendModule trendModule) {
        this.module = trendModule;
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }

    /**
     * Static form, usable without a factory instance. A null result from the module throws
     * NullPointerException with the message below.
     */
    public static MultiTypeAdapter provideAdapter(TrendBuilder.TrendModule trendModule) {
        MultiTypeAdapter adapter = trendModule.adapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }

    public static MultiTypeAdapterFactory create(TrendBuilder.TrendModule trendModule) {
        return new MultiTypeAdapterFactory(trendModule);
    }
}
