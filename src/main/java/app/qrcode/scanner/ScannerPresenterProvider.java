/*
 * Dagger factory for ScannerPresenter. ScannerComponentImpl calls the static providePresenter
 * itself on each fragment injection, so the presenter comes straight from module.presenter()
 * without caching, and a null result throws NullPointerException.
 */
package app.qrcode.scanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScannerPresenterProvider implements Factory<ScannerPresenter> {
  public final QrCodeScannerBuilder.ScannerModule module;

  public ScannerPresenterProvider(QrCodeScannerBuilder.ScannerModule module) {
    this.module = module;
  }

  @Override
  public ScannerPresenter get() {
    return providePresenter(module);
  }

  public static ScannerPresenter providePresenter(QrCodeScannerBuilder.ScannerModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
