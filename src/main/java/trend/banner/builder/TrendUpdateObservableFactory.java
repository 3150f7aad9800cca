/*
 * A Dagger factory for the row's update stream. Its items carry a position supplier, the
 * TrendBanners data and a payload, matching the three arguments of the controller's onUpdateData.
 * Each get() calls module.getUpdateObservable() and throws NullPointerException if the result is
 * null. The component's DoubleCheck wrapper means this happens at most once per component.
 */
package trend.banner.builder;

import com.lorvodex.matrix.v2.trend.entities.TrendBanners;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class TrendUpdateObservableFactory
    implements Factory<Observable<Triple<Function0<Integer>, TrendBanners, Object>>> {
  public final TrendBannerViewBuilder.TrendBannerModule module;

  public TrendUpdateObservableFactory(TrendBannerViewBuilder.TrendBannerModule module) {
    this.module = module;
  }

  public static TrendUpdateObservableFactory create(TrendBannerViewBuilder.TrendBannerModule module) {
    return new TrendUpdateObservableFactory(module);
  }

  @Override
  public Observable<Triple<Function0<Integer>, TrendBanners, Object>> get() {
    return provideUpdateObservable(module);
  }

  public static Observable<Triple<Function0<Integer>, TrendBanners, Object>> provideUpdateObservable(
      TrendBannerViewBuilder.TrendBannerModule module) {
    return Preconditions.checkNotNull(module.getUpdateObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
