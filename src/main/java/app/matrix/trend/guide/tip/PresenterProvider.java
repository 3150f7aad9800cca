package app.matrix.trend.guide.tip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TipGuidePresenter> {
    public final TrendTipGuideBuilder.TrendTipGuideRouter module;

    public PresenterProvider(TrendTipGuideBuilder.TrendTipGuideRouter module) {
        this.module = module;
    }

    public static PresenterProvider create(TrendTipGuideBuilder.TrendTipGuideRouter module) {
        return new PresenterProvider(module);
    }

    public static TipGuidePresenter providePresenter(TrendTipGuideBuilder.TrendTipGuideRouter module) {
        TipGuidePresenter presenter = module.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public TipGuidePresenter get() {
        return providePresenter(this.module);
    }
}
