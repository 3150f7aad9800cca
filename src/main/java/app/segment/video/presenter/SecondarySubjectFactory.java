/*
 * Supplies the Observer<SegmentProgressEntity> from the linker's statusSource(). The component
 * caches it and injects it into the controller as its progress observer.
 */
package app.segment.video.presenter;

import app.video.segment.SegmentProgressEntity;
import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observer;

public final class SecondarySubjectFactory implements Factory<Observer<SegmentProgressEntity>> {
  public final SegmentedVideoLinker module;

  public SecondarySubjectFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public Observer<SegmentProgressEntity> get() {
    return provideSecondarySubject(module);
  }

  /**
   * Each call reaches the linker again. A null observer throws NullPointerException with the
   * message below.
   */
  public static Observer<SegmentProgressEntity> provideSecondarySubject(
      SegmentedVideoLinker instance) {
    return Preconditions.checkNotNull(instance.statusSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecondarySubjectFactory create(SegmentedVideoLinker module) {
    return new SecondarySubjectFactory(module);
  }
}
