/*
 * Supplies the SpeedSelectedListener from the module's getSelectedCallback and rejects a null
 * result with a NullPointerException.
 */
package app.speed.dialog;

import video.speed.dialog.SpeedSelectedListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class contains static factory methods to create instances of {@link SpeedSelectedListener}. For Dagger's
 * internal use only.
 */
@SuppressWarnings("nullness")
public final class HelperFactory implements Factory<SpeedSelectedListener> {

  public final SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module;

  public HelperFactory(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    this.module = module;
  }

  public static HelperFactory create(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    return new HelperFactory(module);
  }

  /**
   * Proxies {@link SpeedSettingPortraitBuilder.SpeedSettingPortraitScope#getSelectedCallback()}.
   */
  public static SpeedSelectedListener provideHelper(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope instance) {
    SpeedSelectedListener provided = instance.getSelectedCallback();
    // The component hands this value out unchanged through getSelectedCallback, so the null check
    // guards every caller that receives it.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SpeedSelectedListener get() {
    // A fresh module call happens on each get; the component caches the result by wrapping this
    // factory in DoubleCheck.
    return provideHelper(module);
  }
}
