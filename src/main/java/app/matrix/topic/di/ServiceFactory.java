/*
 * Provides the UserActions that DaggerTrendComponent.injectModel sets on QuabeToCache as its
 * tracker, through TrendApiInjector.injectTrendTracker.
 */
package app.matrix.topic.di;

import app.social.action.UserActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's UserActions and calls the module on each get(). The component's DoubleCheck
 * keeps one instance.
 */
public final class ServiceFactory implements Factory<UserActions> {
    public final TrendBuilder.TrendModule module;

    public ServiceFactory(TrendBuilder.TrendModule trendModule) {
        this.module = trendModule;
    }

    @Override
    public UserActions get() {
        return provideService(this.module);
    }

    /**
     * Only stores the module; the module is not called until get() or provideService runs.
     */
    public static ServiceFactory create(TrendBuilder.TrendModule trendModule) {
        return new ServiceFactory(trendModule);
    }

    public static UserActions provideService(TrendBuilder.TrendModule trendModule) {
        // A null tracker from the module throws NullPointerException here, so the model is never
        // injected with null.
        UserActions createTrendTracker = trendModule.createTrendTracker();
        Preconditions.checkNotNull(createTrendTracker, "Cannot return null from a non-@Nullable @Provides method");
        return createTrendTracker;
    }
}
