/*
 * Dagger factory that supplies the CameraPermissionChecker built by ScannerModule.createState().
 * ScannerComponentImpl caches it with DoubleCheck, so every injection from one component receives
 * the same checker, including the fragment's cameraPermissionChecker field.
 */
package app.qrcode.scanner;

import app.qrcode.sensor.CameraPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanCallbackProvider implements Factory<CameraPermissionChecker> {
  public final QrCodeScannerBuilder.ScannerModule module;

  public ScanCallbackProvider(QrCodeScannerBuilder.ScannerModule module) {
    this.module = module;
  }

  @Override
  public CameraPermissionChecker get() {
    return provideScanCallback(module);
  }

  public static ScanCallbackProvider create(QrCodeScannerBuilder.ScannerModule module) {
    return new ScanCallbackProvider(module);
  }

  public static CameraPermissionChecker provideScanCallback(QrCodeScannerBuilder.ScannerModule instance) {
    // Throws NullPointerException if createState() returns null.
    return Preconditions.checkNotNull(instance.createState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
