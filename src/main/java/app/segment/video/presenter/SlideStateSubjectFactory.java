/*
 * Supplies the BehaviorSubject<SlideState> from the linker's createPlayEventSubject(). The
 * component caches it once, so the controller gets one shared subject as its video note behavior.
 */
package app.segment.video.presenter;

import videofeed.slide.state.SlideState;
import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.BehaviorSubject;

public final class SlideStateSubjectFactory implements Factory<BehaviorSubject<SlideState>> {
  public final SegmentedVideoLinker module;

  public SlideStateSubjectFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<SlideState> get() {
    return provideEventBus(module);
  }

  /**
   * Without the DoubleCheck cache, each call could create a separate subject. A null result throws
   * NullPointerException.
   */
  public static BehaviorSubject<SlideState> provideEventBus(SegmentedVideoLinker instance) {
    return Preconditions.checkNotNull(instance.createPlayEventSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SlideStateSubjectFactory create(SegmentedVideoLinker module) {
    return new SlideStateSubjectFactory(module);
  }
}
