/*
 * Dagger factory whose get() returns the module's presenter() through a static provide method. A
 * null presenter raises a NullPointerException with the message below, and any caching is done by
 * the component, which wraps this factory in DoubleCheck.
 */
package app.trend.hottopic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotWordPresenterFactory implements Factory<HotTopicPresenter> {
  public final TrendHotTopicBuilder.HotTopicModule module;

  public HotWordPresenterFactory(TrendHotTopicBuilder.HotTopicModule module) {
    this.module = module;
  }

  @Override
  public HotTopicPresenter get() {
    return providePresenter(module);
  }

  public static HotWordPresenterFactory create(TrendHotTopicBuilder.HotTopicModule module) {
    return new HotWordPresenterFactory(module);
  }

  public static HotTopicPresenter providePresenter(
      TrendHotTopicBuilder.HotTopicModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
