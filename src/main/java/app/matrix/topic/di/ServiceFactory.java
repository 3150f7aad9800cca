package app.matrix.topic.di;

import app.user.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's UserModel and calls the module on each get(). The component's DoubleCheck
 * keeps one instance.
 */
public final class ServiceFactory implements Factory<UserModel> {
    public final TrendBuilder.TrendModule module;

    public ServiceFactory(TrendBuilder.TrendModule trendModule) {
        this.module = trendModule;
    }

    @Override
    public UserModel get() {
        return provideService(this.module);
    }

    public static ServiceFactory create(TrendBuilder.TrendModule trendModule) {
        return new ServiceFactory(trendModule);
    }

    public static UserModel provideService(TrendBuilder.TrendModule trendModule) {
        // A null result from createTrendTracker() throws NullPointerException here.
        UserModel createTrendTracker = trendModule.createTrendTracker();
        Preconditions.checkNotNull(createTrendTracker, "Cannot return null from a non-@Nullable @Provides method");
        return createTrendTracker;
    }
}
