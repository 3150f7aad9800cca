/*
 * Dagger factory for the live tag item update stream, whose items each hold a position supplier, a
 * LiveTagCard and a payload. get() asks the module's update() through the static provide method,
 * and a null stream throws a NullPointerException with the shown message.
 */
package trend.livecard;

import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class LiveTagUpdateFactory implements Factory<Observable<Triple<Function0<Integer>, LiveTagCard, Object>>> {
  public final LiveCardBuilder.LiveCardScope module;

  public LiveTagUpdateFactory(LiveCardBuilder.LiveCardScope module) {
    this.module = module;
  }

  @Override
  public Observable<Triple<Function0<Integer>, LiveTagCard, Object>> get() {
    return provideUpdateObservable(module);
  }

  /**
   * Keeps only the module; the stream is fetched when get() runs.
   */
  public static LiveTagUpdateFactory create(LiveCardBuilder.LiveCardScope module) {
    return new LiveTagUpdateFactory(module);
  }

  public static Observable<Triple<Function0<Integer>, LiveTagCard, Object>> provideUpdateObservable(
      LiveCardBuilder.LiveCardScope instance) {
    return Preconditions.checkNotNull(instance.update(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
