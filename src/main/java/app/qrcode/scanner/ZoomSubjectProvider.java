/*
 * Dagger factory for the Float PublishSubject from ScannerModule.createFloatSubject().
 * ScannerComponentImpl caches it with DoubleCheck, so one subject reaches both QrScanFragment's
 * lightSensorSubject field and the LightSensorHolder.
 */
package app.qrcode.scanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZoomSubjectProvider implements Factory<io.reactivex.subjects.PublishSubject<Float>> {
  public final QrCodeScannerBuilder.ScannerModule module;

  public ZoomSubjectProvider(QrCodeScannerBuilder.ScannerModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Float> get() {
    return provideZoomSubject(module);
  }

  public static ZoomSubjectProvider create(QrCodeScannerBuilder.ScannerModule module) {
    return new ZoomSubjectProvider(module);
  }

  public static io.reactivex.subjects.PublishSubject<Float> provideZoomSubject(QrCodeScannerBuilder.ScannerModule instance) {
    // Each direct call asks the module to create a subject again, and a null subject throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.createFloatSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
