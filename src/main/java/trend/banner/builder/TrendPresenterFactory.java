/*
 * A Dagger factory that returns the module's presenter on each get() and rejects a null result
 * with NullPointerException. Caching comes from the DoubleCheck wrapper in
 * TrendBannerComponentImpl, not from here.
 */
package trend.banner.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrendPresenterFactory implements Factory<TrendBannerPresenter> {
  public final TrendBannerViewBuilder.TrendBannerModule module;

  public TrendPresenterFactory(TrendBannerViewBuilder.TrendBannerModule module) {
    this.module = module;
  }

  public static TrendPresenterFactory create(TrendBannerViewBuilder.TrendBannerModule module) {
    return new TrendPresenterFactory(module);
  }

  @Override
  public TrendBannerPresenter get() {
    return providePresenter(module);
  }

  public static TrendBannerPresenter providePresenter(TrendBannerViewBuilder.TrendBannerModule module) {
    return Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
