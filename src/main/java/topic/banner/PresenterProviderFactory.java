/*
 * A factory that returns the banner presenter obtained from the binding module. Each get call asks
 * the module's presenter method and throws NullPointerException if it returns null.
 */
package topic.banner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProviderFactory implements Factory<TopicBannerPresenter> {
  public final TopicBannerBuilder.TopicBannerBinding module;

  public PresenterProviderFactory(TopicBannerBuilder.TopicBannerBinding module) {
    this.module = module;
  }

  @Override
  public TopicBannerPresenter get() {
    // Unlike the info factory, this calls a method on the module, so a fresh call happens on each
    // get unless DoubleCheck wraps it.
    return providePresenter(module);
  }

  public static PresenterProviderFactory create(TopicBannerBuilder.TopicBannerBinding module) {
    return new PresenterProviderFactory(module);
  }

  public static TopicBannerPresenter providePresenter(TopicBannerBuilder.TopicBannerBinding instance) {
    // checkNotNull either returns the non-null presenter unchanged or throws with this message.
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
