/*
 * Supplies the Observable<PlayerControlState> from the linker's videoPlayObservable(). The
 * component caches it and injects it into the controller as its video play observable.
 */
package app.segment.video.presenter;

import app.videofeed.playback.PlayerControlState;
import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;

public final class UpdateObservableFactory implements Factory<Observable<PlayerControlState>> {
  public final SegmentedVideoLinker module;

  public UpdateObservableFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public Observable<PlayerControlState> get() {
    return provideUpdateObservable(module);
  }

  /**
   * Each call reaches the linker again. A null stream throws NullPointerException with the message
   * below.
   */
  public static Observable<PlayerControlState> provideUpdateObservable(SegmentedVideoLinker instance) {
    return Preconditions.checkNotNull(instance.videoPlayObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdateObservableFactory create(SegmentedVideoLinker module) {
    return new UpdateObservableFactory(module);
  }
}
