/*
 * A factory that asks the dialog module for a presenter on each get() and keeps no copy itself;
 * DaggerDialogComponent wraps it in DoubleCheck to keep one presenter per component.
 */
package app.videofeed.votesticker.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.framework.arch.BasePresenter;

public final class PresenterProvider implements Factory<BasePresenter> {
  public final DialogBuilder.PresenterModule module;

  public PresenterProvider(DialogBuilder.PresenterModule module) {
    this.module = module;
  }

  public static PresenterProvider create(DialogBuilder.PresenterModule module) {
    return new PresenterProvider(module);
  }

  public static BasePresenter providePresenter(DialogBuilder.PresenterModule instance) {
    // If the module returns a null presenter, this throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BasePresenter get() {
    return providePresenter(module);
  }
}
