/*
 * Supplies the VideoFeedbackModel that the controller uses as its repository, read from
 * module.getTracker().
 */
package app.videofeed.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<VideoFeedbackModel> {
  public final VideoFeedbackBuilder.Module module;

  public RepositoryFactory(VideoFeedbackBuilder.Module paramModule) {
    this.module = paramModule;
  }

  public static RepositoryFactory create(VideoFeedbackBuilder.Module paramModule) {
    return new RepositoryFactory(paramModule);
  }

  /**
   * A null model throws NullPointerException here. This factory does not inject the model, and the
   * component caches it, so every get() yields that one model.
   */
  public static VideoFeedbackModel provideRepository(VideoFeedbackBuilder.Module paramModule) {
    VideoFeedbackModel videoFeedbackModel = ((VideoFeedbackModel)Preconditions.checkNotNull(paramModule.getTracker(), "Cannot return null from a non-@Nullable @Provides method"));
    return videoFeedbackModel;
  }

  @Override
  public VideoFeedbackModel get() {
    return provideRepository(this.module);
  }
}
