/*
 * Supplies the Observer<Integer> from the linker's positionSource(). The component does not inject
 * it into the controller and exposes it through progressItemClickObservable() instead.
 */
package app.segment.video.presenter;

import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observer;

public final class IntegerSubjectFactory implements Factory<Observer<Integer>> {
  public final SegmentedVideoLinker module;

  public IntegerSubjectFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public Observer<Integer> get() {
    return provideIntegerSubject(module);
  }

  /**
   * A null from the linker throws NullPointerException here rather than reaching a caller.
   */
  public static Observer<Integer> provideIntegerSubject(SegmentedVideoLinker instance) {
    return Preconditions.checkNotNull(instance.positionSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IntegerSubjectFactory create(SegmentedVideoLinker module) {
    return new IntegerSubjectFactory(module);
  }
}
