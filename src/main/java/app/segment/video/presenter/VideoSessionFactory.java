/*
 * Supplies the VideoSegmentSession from the linker's createPlayArgs(). The component caches it
 * once and injects it into the controller as its repo.
 */
package app.segment.video.presenter;

import video.feed.player.VideoSegmentSession;
import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoSessionFactory implements Factory<VideoSegmentSession> {
  public final SegmentedVideoLinker module;

  public VideoSessionFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public VideoSegmentSession get() {
    return provideVideoSession(module);
  }

  /**
   * Each call reaches the linker again. A null session throws NullPointerException with the
   * message below.
   */
  public static VideoSegmentSession provideVideoSession(SegmentedVideoLinker instance) {
    return Preconditions.checkNotNull(instance.createPlayArgs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoSessionFactory create(SegmentedVideoLinker module) {
    return new VideoSessionFactory(module);
  }
}
