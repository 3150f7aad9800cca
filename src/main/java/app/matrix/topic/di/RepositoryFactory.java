/*
 * Supplies the TrendApi from the module's createTrendRepository() on each get(). After DoubleCheck
 * memoization in the component, injectModel puts that single TrendApi into every QuabeToCache
 * passed to handleEvent.
 */
package app.matrix.topic.di;

import app.trend.api.TrendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<TrendApi> {
    public final TrendBuilder.TrendModule module;

    public RepositoryFactory(TrendBuilder.TrendModule trendModule) {
        this.module = trendModule;
    }

    @Override
    public TrendApi get() {
        return provideRepository(this.module);
    }

    public static RepositoryFactory create(TrendBuilder.TrendModule trendModule) {
        return new RepositoryFactory(trendModule);
    }

    /**
     * A null repository from the module fails at once with NullPointerException and this message.
     */
    public static TrendApi provideRepository(TrendBuilder.TrendModule trendModule) {
        TrendApi createTrendRepository = trendModule.createTrendRepository();
        Preconditions.checkNotNull(createTrendRepository, "Cannot return null from a non-@Nullable @Provides method");
        return createTrendRepository;
    }
}
