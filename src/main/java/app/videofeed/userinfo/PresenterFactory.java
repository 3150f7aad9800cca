/*
 * Adapts UserInfoModule.presenter into a Factory. Each get call goes through providePresenter, so
 * each call builds a new VideoFeedUserViewHolder. UserInfoComponent wraps this factory in
 * DoubleCheck so that it is called only once.
 */
package app.videofeed.userinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterFactory implements Factory<VideoFeedUserViewHolder> {
  public final UserInfoBuilder.UserInfoModule module;

  public PresenterFactory(UserInfoBuilder.UserInfoModule module) {
    this.module = module;
  }

  @Override
  public VideoFeedUserViewHolder get() {
    return providePresenter(module);
  }

  public static PresenterFactory create(UserInfoBuilder.UserInfoModule module) {
    return new PresenterFactory(module);
  }

  public static VideoFeedUserViewHolder providePresenter(UserInfoBuilder.UserInfoModule instance) {
    // If presenter() returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
