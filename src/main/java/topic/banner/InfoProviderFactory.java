/*
 * A factory that returns the banner info held by the binding module. Each get call reads the
 * module's info field and throws NullPointerException if it is null.
 */
package topic.banner;

import app.topic.model.TopicPlugin.TopicBannerInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoProviderFactory implements Factory<TopicBannerInfo> {
  public final TopicBannerBuilder.TopicBannerBinding module;

  public InfoProviderFactory(TopicBannerBuilder.TopicBannerBinding module) {
    this.module = module;
  }

  @Override
  public TopicBannerInfo get() {
    // get delegates to the static provideInfo, so both paths apply the same null check.
    return provideInfo(module);
  }

  public static InfoProviderFactory create(TopicBannerBuilder.TopicBannerBinding module) {
    return new InfoProviderFactory(module);
  }

  public static TopicBannerInfo provideInfo(TopicBannerBuilder.TopicBannerBinding instance) {
    // Reads the field directly, so it returns whatever info the module holds at the time of the
    // call.
    return Preconditions.checkNotNull(instance.info, "Cannot return null from a non-@Nullable @Provides method");
  }
}
