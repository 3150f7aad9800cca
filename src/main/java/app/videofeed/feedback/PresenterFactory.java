/*
 * Supplies the VideoFeedbackViewHolder that the component injects into the controller as its
 * presenter, taken from module.presenter().
 */
package app.videofeed.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<VideoFeedbackViewHolder> {
  public final VideoFeedbackBuilder.Module module;

  public PresenterFactory(VideoFeedbackBuilder.Module paramModule) {
    this.module = paramModule;
  }

  public static PresenterFactory create(VideoFeedbackBuilder.Module paramModule) {
    return new PresenterFactory(paramModule);
  }

  /**
   * Fails with NullPointerException on a null presenter. The caching that lets the controller and
   * any later injection share one instance comes from DoubleCheck in the component.
   */
  public static VideoFeedbackViewHolder providePresenter(VideoFeedbackBuilder.Module paramModule) {
    VideoFeedbackViewHolder videoFeedbackViewHolder = ((VideoFeedbackViewHolder)Preconditions.checkNotNull(paramModule.presenter(), "Cannot return null from a non-@Nullable @Provides method"));
    return videoFeedbackViewHolder;
  }

  @Override
  public VideoFeedbackViewHolder get() {
    return providePresenter(this.module);
  }
}
