/*
 * Supplies the SegmentVideoPresenter from the linker's presenter(). The component caches it once
 * and passes it to ControllerInjector.injectPresenter.
 */
package app.segment.video.presenter;

import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<SegmentVideoPresenter> {
  public final SegmentedVideoLinker module;

  public PresenterFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public SegmentVideoPresenter get() {
    return providePresenter(module);
  }

  /**
   * A null presenter throws NullPointerException with the message below.
   */
  public static SegmentVideoPresenter providePresenter(SegmentedVideoLinker instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterFactory create(SegmentedVideoLinker module) {
    return new PresenterFactory(module);
  }
}
