/*
 * Dagger factory that supplies the holder lifecycle stream from the module's
 * lifecycleObservable(). get() delegates to the static provide method, which turns a null result
 * into a NullPointerException with the given message instead of returning it.
 */
package app.trend.hottopic;

import lorvodex.lifecycle.HolderEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Pair;

public final class HotWordLifecycleFactory implements Factory<Observable<Pair<HolderEvent, Integer>>> {
  public final TrendHotTopicBuilder.HotTopicModule module;

  public HotWordLifecycleFactory(TrendHotTopicBuilder.HotTopicModule module) {
    this.module = module;
  }

  @Override
  public Observable<Pair<HolderEvent, Integer>> get() {
    // Each call asks the module again; caching comes from the component's DoubleCheck wrapper.
    return provideLifecycleObservable(module);
  }

  public static HotWordLifecycleFactory create(TrendHotTopicBuilder.HotTopicModule module) {
    return new HotWordLifecycleFactory(module);
  }

  public static Observable<Pair<HolderEvent, Integer>> provideLifecycleObservable(
      TrendHotTopicBuilder.HotTopicModule instance) {
    return Preconditions.checkNotNull(instance.lifecycleObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
