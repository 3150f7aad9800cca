/*
 * Dagger factory for the item update stream, whose items hold a position supplier, the HotWordCard
 * and a payload. get() asks the module's updateObservable() through the static provide method, and
 * a null stream throws a NullPointerException with the message shown.
 */
package app.trend.hottopic;

import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class HotWordUpdateFactory implements Factory<Observable<Triple<Function0<Integer>, HotWordCard, Object>>> {
  public final TrendHotTopicBuilder.HotTopicModule module;

  public HotWordUpdateFactory(TrendHotTopicBuilder.HotTopicModule module) {
    this.module = module;
  }

  @Override
  public Observable<Triple<Function0<Integer>, HotWordCard, Object>> get() {
    return provideUpdateObservable(module);
  }

  /**
   * Holds only the module; nothing is fetched until get() runs.
   */
  public static HotWordUpdateFactory create(TrendHotTopicBuilder.HotTopicModule module) {
    return new HotWordUpdateFactory(module);
  }

  public static Observable<Triple<Function0<Integer>, HotWordCard, Object>> provideUpdateObservable(
      TrendHotTopicBuilder.HotTopicModule instance) {
    return Preconditions.checkNotNull(instance.updateObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
