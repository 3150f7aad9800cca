/*
 * Supplies the Dialog by calling the module's getDialog. A null result is turned into a
 * NullPointerException carrying the message below.
 */
package app.speed.dialog;

import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class contains static factory methods to create instances of {@link Dialog}. For Dagger's
 * internal use only.
 */
@SuppressWarnings("nullness")
public final class DialogFactory implements Factory<Dialog> {

  public final SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module;

  public DialogFactory(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    this.module = module;
  }

  public static DialogFactory create(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    return new DialogFactory(module);
  }

  /** Proxies {@link SpeedSettingPortraitBuilder.SpeedSettingPortraitScope#getDialog()}. */
  public static Dialog provideDialog(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope instance) {
    Dialog provided = instance.getDialog();
    // Fails fast here so that a null dialog never reaches DialogController, where dismiss would
    // otherwise fail later.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Dialog get() {
    // Every call asks the module again; the component gets a single shared instance only because
    // it wraps this factory in DoubleCheck.
    return provideDialog(module);
  }
}
