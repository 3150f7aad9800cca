package app.segment.video.presenter;

import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped: each get calls getNoteFeed() on the linker again. Caching comes only from the
 * DoubleCheck wrapper in SegmentedVideoComponentImpl.
 */
public final class NoteFeedFactory implements Factory<NoteFeed> {
  public final SegmentedVideoLinker module;

  public NoteFeedFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public NoteFeed get() {
    return provideNoteFeed(module);
  }

  public static NoteFeed provideNoteFeed(SegmentedVideoLinker instance) {
    // A null note feed throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getNoteFeed(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NoteFeedFactory create(SegmentedVideoLinker module) {
    return new NoteFeedFactory(module);
  }
}
