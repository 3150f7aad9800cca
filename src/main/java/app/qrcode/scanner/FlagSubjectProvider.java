/*
 * Dagger factory for the Boolean PublishSubject that ScannerComponentImpl gives both to
 * QrScanFragment, as cameraPermissionCheckerSubject, and to the CameraPermissionChecker. Each
 * get() calls createBoolSubject() again, so sharing one subject depends on the component's
 * DoubleCheck wrapper.
 */
package app.qrcode.scanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagSubjectProvider implements Factory<io.reactivex.subjects.PublishSubject<Boolean>> {
  public final QrCodeScannerBuilder.ScannerModule module;

  public FlagSubjectProvider(QrCodeScannerBuilder.ScannerModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Boolean> get() {
    return provideFlagSubject(module);
  }

  public static FlagSubjectProvider create(QrCodeScannerBuilder.ScannerModule module) {
    return new FlagSubjectProvider(module);
  }

  public static io.reactivex.subjects.PublishSubject<Boolean> provideFlagSubject(QrCodeScannerBuilder.ScannerModule instance) {
    // A null result from createBoolSubject() throws NullPointerException.
    return Preconditions.checkNotNull(instance.createBoolSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
