/*
 * Supplies the Observable<SegmentProgressEntity> from the linker's statusObservable(). The
 * component caches it and exposes it only through progressObservable(), not by injecting it into
 * the controller.
 */
package app.segment.video.presenter;

import app.video.segment.SegmentProgressEntity;
import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;

public final class SecondaryObservableFactory implements Factory<Observable<SegmentProgressEntity>> {
  public final SegmentedVideoLinker module;

  public SecondaryObservableFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public Observable<SegmentProgressEntity> get() {
    return provideSecondaryObservable(module);
  }

  /**
   * Each call reaches the linker again. A null result throws NullPointerException instead of being
   * returned to the component.
   */
  public static Observable<SegmentProgressEntity> provideSecondaryObservable(
      SegmentedVideoLinker instance) {
    return Preconditions.checkNotNull(instance.statusObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SecondaryObservableFactory create(SegmentedVideoLinker module) {
    return new SecondaryObservableFactory(module);
  }
}
