/*
 * Dagger factory for the LightSensorHolder built by ScannerModule.createLightSensor().
 * ScannerComponentImpl caches it with DoubleCheck and stores it in QrScanFragment's
 * lightSensorManager field, and the component's inject(LightSensorHolder) gives the holder the
 * Float subject.
 */
package app.qrcode.scanner;

import app.qrcode.sensor.LightSensorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanStateProvider implements Factory<LightSensorHolder> {
  public final QrCodeScannerBuilder.ScannerModule module;

  public ScanStateProvider(QrCodeScannerBuilder.ScannerModule module) {
    this.module = module;
  }

  @Override
  public LightSensorHolder get() {
    return provideScanState(module);
  }

  public static ScanStateProvider create(QrCodeScannerBuilder.ScannerModule module) {
    return new ScanStateProvider(module);
  }

  public static LightSensorHolder provideScanState(QrCodeScannerBuilder.ScannerModule instance) {
    // A null result from createLightSensor() throws NullPointerException.
    return Preconditions.checkNotNull(instance.createLightSensor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
