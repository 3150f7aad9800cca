/*
 * Supplies the Observer<SegmentInitEntity> from the linker's playStateSource(). The component
 * caches it and injects it into the controller as its progress init observer.
 */
package app.segment.video.presenter;

import app.video.segment.SegmentInitEntity;
import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observer;

public final class ResultSubjectFactory implements Factory<Observer<SegmentInitEntity>> {
  public final SegmentedVideoLinker module;

  public ResultSubjectFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public Observer<SegmentInitEntity> get() {
    return provideResultSubject(module);
  }

  /**
   * Each call reaches the linker again. A null observer throws NullPointerException with the
   * message below.
   */
  public static Observer<SegmentInitEntity> provideResultSubject(
      SegmentedVideoLinker instance) {
    return Preconditions.checkNotNull(instance.playStateSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ResultSubjectFactory create(SegmentedVideoLinker module) {
    return new ResultSubjectFactory(module);
  }
}
