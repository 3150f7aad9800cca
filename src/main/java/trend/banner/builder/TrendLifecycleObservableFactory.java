/*
 * A Dagger factory that supplies the row's stream of HolderEvent and position pairs by asking the
 * module on each get(). A null from getLifecycleObservable fails with NullPointerException. The
 * component wraps this factory in DoubleCheck, so the module is asked at most once per component.
 */
package trend.banner.builder;

import lorvodex.lifecycle.HolderEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Pair;

public final class TrendLifecycleObservableFactory implements Factory<Observable<Pair<HolderEvent, Integer>>> {
  public final TrendBannerViewBuilder.TrendBannerModule module;

  public TrendLifecycleObservableFactory(TrendBannerViewBuilder.TrendBannerModule module) {
    this.module = module;
  }

  public static TrendLifecycleObservableFactory create(TrendBannerViewBuilder.TrendBannerModule module) {
    return new TrendLifecycleObservableFactory(module);
  }

  @Override
  public Observable<Pair<HolderEvent, Integer>> get() {
    return provideLifecycleObservable(module);
  }

  public static Observable<Pair<HolderEvent, Integer>> provideLifecycleObservable(TrendBannerViewBuilder.TrendBannerModule module) {
    return Preconditions.checkNotNull(module.getLifecycleObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
