/*
 * Dagger factory for the presenter. get asks the module for a new presenter on every call and
 * throws NullPointerException if it returns null; the component wraps it in DoubleCheck so it runs
 * once.
 */
package app.feed.illegal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IllegalVideoPresenterFactory implements Factory<IllegalVideoPresenter> {
  public final IllegalVideoBuilder.Module module;

  public IllegalVideoPresenterFactory(IllegalVideoBuilder.Module module) {
    this.module = module;
  }

  @Override
  public IllegalVideoPresenter get() {
    return proxyPresenter(module);
  }

  public static IllegalVideoPresenterFactory create(IllegalVideoBuilder.Module module) {
    return new IllegalVideoPresenterFactory(module);
  }

  public static IllegalVideoPresenter proxyPresenter(IllegalVideoBuilder.Module instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
