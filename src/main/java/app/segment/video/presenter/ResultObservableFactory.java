/*
 * Supplies the Observable<SegmentInitEntity> from the linker's playStateObservable(). The
 * component caches it and exposes it through segmentCountObservable() rather than injecting it
 * into the controller.
 */
package app.segment.video.presenter;

import app.video.segment.SegmentInitEntity;
import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;

public final class ResultObservableFactory implements Factory<Observable<SegmentInitEntity>> {
  public final SegmentedVideoLinker module;

  public ResultObservableFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public Observable<SegmentInitEntity> get() {
    return provideResultObservable(module);
  }

  /**
   * Each call reaches the linker again. A null result throws NullPointerException instead of being
   * returned.
   */
  public static Observable<SegmentInitEntity> provideResultObservable(
      SegmentedVideoLinker instance) {
    return Preconditions.checkNotNull(instance.playStateObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ResultObservableFactory create(SegmentedVideoLinker module) {
    return new ResultObservableFactory(module);
  }
}
