/*
 * Dagger factory whose get() returns the module's presenter() through a static provide method,
 * turning a null into a NullPointerException with the message below. The component wraps it in
 * DoubleCheck, so one presenter serves all injections.
 */
package trend.livecard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveTagPresenterFactory implements Factory<TrendLiveCardPresenter> {
  public final LiveCardBuilder.LiveCardScope module;

  public LiveTagPresenterFactory(LiveCardBuilder.LiveCardScope module) {
    this.module = module;
  }

  @Override
  public TrendLiveCardPresenter get() {
    return providePresenter(module);
  }

  public static LiveTagPresenterFactory create(LiveCardBuilder.LiveCardScope module) {
    return new LiveTagPresenterFactory(module);
  }

  public static TrendLiveCardPresenter providePresenter(LiveCardBuilder.LiveCardScope instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
