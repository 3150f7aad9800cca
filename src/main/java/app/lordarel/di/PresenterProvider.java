/*
 * Dagger factory that hands out the LordaRelPresenter returned by the module's presenter(); the
 * component wraps it in DoubleCheck and injects that one presenter into the controller through
 * ControllerInjector.
 */
package app.lordarel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<LordaRelPresenter> {
    public final LordaRelBuilder.LordaRelModule module;

    public PresenterProvider(LordaRelBuilder.LordaRelModule lordaRelModule) {
        this.module = lordaRelModule;
    }

    public static PresenterProvider create(LordaRelBuilder.LordaRelModule lordaRelModule) {
        return new PresenterProvider(lordaRelModule);
    }

    public static LordaRelPresenter providePresenter(LordaRelBuilder.LordaRelModule lordaRelModule) {
        LordaRelPresenter presenter = lordaRelModule.presenter();
        // A null presenter fails here, before ControllerInjector ever sees it.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public LordaRelPresenter get() {
        return providePresenter(this.module);
    }
}
