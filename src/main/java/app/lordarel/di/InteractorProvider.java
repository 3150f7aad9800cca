package app.lordarel.di;

import app.recommend.injection.LordaRelRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gives the LordaRelRepository that the module returns from provideRouteTracker(). Through
 * DoubleCheck it becomes the single repo returned by getRepo() and injected into the controller.
 */
public final class InteractorProvider implements Factory<LordaRelRepository> {
    public final LordaRelBuilder.LordaRelModule module;

    public InteractorProvider(LordaRelBuilder.LordaRelModule lordaRelModule) {
        this.module = lordaRelModule;
    }

    public static InteractorProvider create(LordaRelBuilder.LordaRelModule lordaRelModule) {
        return new InteractorProvider(lordaRelModule);
    }

    public static LordaRelRepository provideInteractor(LordaRelBuilder.LordaRelModule lordaRelModule) {
        // If the module returns null, this throws NullPointerException here.
        LordaRelRepository provideRouteTracker = lordaRelModule.provideRouteTracker();
        Preconditions.checkNotNull(provideRouteTracker, "Cannot return null from a non-@Nullable @Provides method");
        return provideRouteTracker;
    }

    @Override
    public LordaRelRepository get() {
        return provideInteractor(this.module);
    }
}
