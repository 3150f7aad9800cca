/*
 * Adapts the module's presenter method to Dagger's Factory. The component caches the result, so
 * the module creates the controller's presenter once per component.
 */
package app.matrix.trend.guide.tip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TipGuidePresenter> {
    public final TrendTipGuideBuilder.TrendTipGuideModule module;

    public PresenterProvider(TrendTipGuideBuilder.TrendTipGuideModule module) {
        this.module = module;
    }

    public static PresenterProvider create(TrendTipGuideBuilder.TrendTipGuideModule module) {
        return new PresenterProvider(module);
    }

    /**
     * A null from module.presenter() throws a NullPointerException here. get() only delegates to
     * this method, so each call asks the module again unless the factory is wrapped in
     * DoubleCheck.
     */
    public static TipGuidePresenter providePresenter(TrendTipGuideBuilder.TrendTipGuideModule module) {
        TipGuidePresenter presenter = module.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public TipGuidePresenter get() {
        return providePresenter(this.module);
    }
}
