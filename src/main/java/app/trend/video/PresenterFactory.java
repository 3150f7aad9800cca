/*
 * Supplies the presenter from the module's presenter method and throws NullPointerException if it
 * returns null. The component caches the result with DoubleCheck, so one presenter serves every
 * injection through that component.
 */
package app.trend.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<TrendVideoPresenter> {
  public final TrendVideoBuilder.TrendVideoModule module;

  public PresenterFactory(TrendVideoBuilder.TrendVideoModule module) {
    this.module = module;
  }

  @Override
  public TrendVideoPresenter get() {
    return providePresenter(module);
  }

  public static PresenterFactory create(TrendVideoBuilder.TrendVideoModule module) {
    return new PresenterFactory(module);
  }

  public static TrendVideoPresenter providePresenter(TrendVideoBuilder.TrendVideoModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
