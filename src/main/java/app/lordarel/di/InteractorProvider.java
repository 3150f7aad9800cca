package app.lordarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gives the app.recommend.injection.LordaRelRepository that the module returns from provideRouteTracker(). Through
 * DoubleCheck it becomes the single repo returned by getRepo() and injected into the controller.
 */
public final class InteractorProvider implements Factory<app.recommend.injection.LordaRelRepository> {
    public final LordaRelBuilder.LordaRelModule module;

    public InteractorProvider(LordaRelBuilder.LordaRelModule lordaRelModule) {
        this.module = lordaRelModule;
    }

    public static InteractorProvider create(LordaRelBuilder.LordaRelModule lordaRelModule) {
        return new InteractorProvider(lordaRelModule);
    }

    public static app.recommend.injection.LordaRelRepository provideInteractor(LordaRelBuilder.LordaRelModule lordaRelModule) {
        // If the module returns null, this throws NullPointerException here.
        app.recommend.injection.LordaRelRepository provideRouteTracker = lordaRelModule.provideRouteTracker();
        Preconditions.checkNotNull(provideRouteTracker, "Cannot return null from a non-@Nullable @Provides method");
        return provideRouteTracker;
    }

    @Override
    public app.recommend.injection.LordaRelRepository get() {
        return provideInteractor(this.module);
    }
}
