/*
 * Supplies the controller's NoteFeed stream by reading the module's getUpdateObservable. get and
 * the static method share one path, and a null result throws NullPointerException with the given
 * message. The component wraps this factory in DoubleCheck, so the module is read once per
 * component.
 */
package app.trend.video;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;

public final class FeedObservableFactory implements Factory<Observable<NoteFeed>> {
  public final TrendVideoBuilder.TrendVideoModule module;

  public FeedObservableFactory(TrendVideoBuilder.TrendVideoModule module) {
    this.module = module;
  }

  @Override
  public Observable<NoteFeed> get() {
    return provideFeedObservable(module);
  }

  public static FeedObservableFactory create(TrendVideoBuilder.TrendVideoModule module) {
    return new FeedObservableFactory(module);
  }

  public static Observable<NoteFeed> provideFeedObservable(TrendVideoBuilder.TrendVideoModule instance) {
    return Preconditions.checkNotNull(instance.getUpdateObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
