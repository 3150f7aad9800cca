/*
 * Supplies the TrendPresenter from the module's presenter() on each get(). DaggerTrendComponent
 * memoizes it, and injectFragment passes that single presenter to the controller through
 * ControllerInjector.
 */
package app.matrix.topic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<TrendPresenter> {
    public final TrendBuilder.TrendModule module;

    public PresenterFactory(TrendBuilder.TrendModule trendModule) {
        this.module = trendModule;
    }

    @Override
    public TrendPresenter get() {
        return providePresenter(this.module);
    }

    public static PresenterFactory create(TrendBuilder.TrendModule trendModule) {
        return new PresenterFactory(trendModule);
    }

    /**
     * If the module returns null, checkNotNull throws NullPointerException rather than returning
     * it.
     */
    public static TrendPresenter providePresenter(TrendBuilder.TrendModule trendModule) {
        TrendPresenter presenter = trendModule.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
