/*
 * Dagger factory that supplies the scanner screen's XhsActivity from ScannerModule.activity().
 * ScannerComponentImpl wraps it in DoubleCheck, so the fragment gets one cached activity per
 * component.
 */
package app.qrcode.scanner;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<XhsActivity> {
  public final QrCodeScannerBuilder.ScannerModule module;

  public ActivityProvider(QrCodeScannerBuilder.ScannerModule module) {
    this.module = module;
  }

  @Override
  public XhsActivity get() {
    return provideActivity(module);
  }

  public static ActivityProvider create(QrCodeScannerBuilder.ScannerModule module) {
    return new ActivityProvider(module);
  }

  public static XhsActivity provideActivity(QrCodeScannerBuilder.ScannerModule instance) {
    // If the module returns a null activity, this throws NullPointerException with the given
    // message instead of injecting it.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
