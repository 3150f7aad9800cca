/*
 * Supplies the DialogPresenter from the module's presenter method and rejects a null result with a
 * NullPointerException.
 */
package app.speed.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class contains static factory methods to create instances of {@link
 * DialogPresenter}. For Dagger's internal use only.
 */
@SuppressWarnings("nullness")
public final class PresenterFactory implements Factory<DialogPresenter> {

  public final SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module;

  public PresenterFactory(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    this.module = module;
  }

  public static PresenterFactory create(
      SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    return new PresenterFactory(module);
  }

  /** Proxies {@link SpeedSettingPortraitBuilder.SpeedSettingPortraitScope#presenter()}. */
  public static DialogPresenter providePresenter(
      SpeedSettingPortraitBuilder.SpeedSettingPortraitScope instance) {
    DialogPresenter provided = instance.presenter();
    // The presenter is given to ControllerInjector during injection, so a null would break
    // getPresenter in DialogController.onAttach.
    return Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DialogPresenter get() {
    // The component wraps this factory in DoubleCheck, so the module is asked only once per
    // component.
    return providePresenter(module);
  }
}
