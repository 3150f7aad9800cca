package app.matrix.trend.guide.tip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TipGuidePresenter> {
    public final TipGuideBuilder.Module module;

    public PresenterProvider(TipGuideBuilder.Module module) {
        this.module = module;
    }

    public static PresenterProvider create(TipGuideBuilder.Module module) {
        return new PresenterProvider(module);
    }

    public static TipGuidePresenter providePresenter(TipGuideBuilder.Module module) {
        TipGuidePresenter presenter = module.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public TipGuidePresenter get() {
        return providePresenter(this.module);
    }
}
