/*
 * Dagger factory for the result screen's ResultPresenter. ResultComponentImpl calls the static
 * providePresenter directly, so each injection asks ResultModule.presenter() again instead of
 * reusing a cached instance.
 */
package app.qrcode.result;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<ResultPresenter> {
  public final QrCodeResultBuilder.ResultModule module;

  public PresenterProvider(QrCodeResultBuilder.ResultModule module) {
    this.module = module;
  }

  @Override
  public ResultPresenter get() {
    return providePresenter(module);
  }

  public static ResultPresenter providePresenter(QrCodeResultBuilder.ResultModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
