/*
 * Dagger factory that supplies the result screen's XhsActivity by asking ResultModule.activity().
 * ResultComponentImpl wraps create(module) in DoubleCheck, so the module is asked only once per
 * component.
 */
package app.qrcode.result;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<XhsActivity> {
  public final QrCodeResultBuilder.ResultModule module;

  public ActivityProvider(QrCodeResultBuilder.ResultModule module) {
    this.module = module;
  }

  @Override
  public XhsActivity get() {
    return provideActivity(module);
  }

  public static ActivityProvider create(QrCodeResultBuilder.ResultModule module) {
    return new ActivityProvider(module);
  }

  public static XhsActivity provideActivity(QrCodeResultBuilder.ResultModule instance) {
    // If the module returns null, this throws NullPointerException with the given message rather
    // than injecting null.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
