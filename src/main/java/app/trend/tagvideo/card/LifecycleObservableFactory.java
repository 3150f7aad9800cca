/*
 * Dagger factory that hands out the holder lifecycle stream, pairs of HolderEvent and an Integer,
 * taken from the scope module's lifecycle method. Both get and the static provider go through
 * provideLifecycleObservable, so a null result fails fast with a NullPointerException instead of
 * reaching the controller.
 */
package app.trend.tagvideo.card;

import lorvodex.lifecycle.HolderEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Pair;

public final class LifecycleObservableFactory implements Factory<Observable<Pair<HolderEvent, Integer>>> {
  private final TagVideoBuilder.TagVideoScope scope;

  public LifecycleObservableFactory(TagVideoBuilder.TagVideoScope scope) {
    this.scope = scope;
  }

  public static LifecycleObservableFactory create(TagVideoBuilder.TagVideoScope scope) {
    return new LifecycleObservableFactory(scope);
  }

  public static Observable<Pair<HolderEvent, Integer>> provideLifecycleObservable(
      TagVideoBuilder.TagVideoScope scope) {
    Observable<Pair<HolderEvent, Integer>> result = scope.lifecycle();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Observable<Pair<HolderEvent, Integer>> get() {
    return provideLifecycleObservable(scope);
  }
}
