package app.matrix.topic.di;

import app.trend.inject.QuabeToCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's QuabeToCache and calls the module on each get(). The single instance
 * comes from the component's DoubleCheck.
 */
public final class ModelFactory implements Factory<QuabeToCache> {
    public final TrendBuilder.TrendModule module;

    public ModelFactory(TrendBuilder.TrendModule trendModule) {
        this.module = trendModule;
    }

    @Override
    public QuabeToCache get() {
        return provideModel(this.module);
    }

    public static ModelFactory create(TrendBuilder.TrendModule trendModule) {
        return new ModelFactory(trendModule);
    }

    public static QuabeToCache provideModel(TrendBuilder.TrendModule trendModule) {
        // A null result from createTrendState() throws NullPointerException here.
        QuabeToCache createTrendState = trendModule.createTrendState();
        Preconditions.checkNotNull(createTrendState, "Cannot return null from a non-@Nullable @Provides method");
        return createTrendState;
    }
}
