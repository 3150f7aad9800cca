/*
 * Dagger factory for the holder lifecycle stream of a live tag card, taken from the module's
 * lifecycle() through the static provide method. A null stream throws a NullPointerException with
 * the shown message, and caching happens in the component, which wraps this factory in
 * DoubleCheck.
 */
package trend.livecard;

import lorvodex.lifecycle.HolderEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Pair;

public final class LiveTagLifecycleFactory implements Factory<Observable<Pair<HolderEvent, Integer>>> {
  public final LiveCardBuilder.LiveCardScope module;

  public LiveTagLifecycleFactory(LiveCardBuilder.LiveCardScope module) {
    this.module = module;
  }

  @Override
  public Observable<Pair<HolderEvent, Integer>> get() {
    return provideLifecycleObservable(module);
  }

  public static LiveTagLifecycleFactory create(LiveCardBuilder.LiveCardScope module) {
    return new LiveTagLifecycleFactory(module);
  }

  public static Observable<Pair<HolderEvent, Integer>> provideLifecycleObservable(
      LiveCardBuilder.LiveCardScope instance) {
    return Preconditions.checkNotNull(instance.lifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
