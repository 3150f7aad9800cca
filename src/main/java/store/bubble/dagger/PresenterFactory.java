/*
 * Dagger factory that gets a BasePresenter from StoreBubbleModule.presenter(). Each get() asks the
 * module again, and the module builds a new presenter on every call, so StoreBubbleComponentImpl
 * wraps this factory in DoubleCheck to keep one presenter per component. A null result is rejected
 * with the given message.
 */
package store.bubble.dagger;

import app.framework.arch.BasePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.bubble.dagger.StoreBubbleBuilder.StoreBubbleModule;

public final class PresenterFactory implements Factory<BasePresenter> {
  public final StoreBubbleModule module;

  public PresenterFactory(StoreBubbleModule module) {
    this.module = module;
  }

  @Override
  public BasePresenter get() {
    return proxyPresenter(module);
  }

  public static PresenterFactory create(StoreBubbleModule module) {
    return new PresenterFactory(module);
  }

  public static BasePresenter proxyPresenter(StoreBubbleModule instance) {
    return Preconditions.checkNotNull(
        instance.presenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
