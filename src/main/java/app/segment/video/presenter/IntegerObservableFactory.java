/*
 * Supplies the Observable<Integer> from the linker's positionObservable(). The component caches it
 * and injects it as the controller's progress item click stream.
 */
package app.segment.video.presenter;

import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;

public final class IntegerObservableFactory implements Factory<Observable<Integer>> {
  public final SegmentedVideoLinker module;

  public IntegerObservableFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public Observable<Integer> get() {
    return provideIntegerObservable(module);
  }

  /**
   * The linker is asked again on each call. A null result throws NullPointerException with the
   * message below.
   */
  public static Observable<Integer> provideIntegerObservable(SegmentedVideoLinker instance) {
    return Preconditions.checkNotNull(instance.positionObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IntegerObservableFactory create(SegmentedVideoLinker module) {
    return new IntegerObservableFactory(module);
  }
}
