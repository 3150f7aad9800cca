package app.speed.dialog;

import dagger.internal.Factory;

/**
 * This class contains static factory methods to create instances of {@link Float}. For Dagger's
 * internal use only.
 */
public final class SpeedFactory implements Factory<Float> {

  public final SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module;

  public SpeedFactory(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    this.module = module;
  }

  public static SpeedFactory create(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    return new SpeedFactory(module);
  }

  /**
   * Proxies {@link SpeedSettingPortraitBuilder.SpeedSettingPortraitScope#getSpeed()}.
   */
  public static float provideSpeed(
      SpeedSettingPortraitBuilder.SpeedSettingPortraitScope instance) {
    // The result is a primitive float, so no null check is needed and the boxed Float from get()
    // is never null.
    float provided = instance.getSpeed();
    return provided;
  }

  @Override
  public Float get() {
    // Nothing is cached here. The component's DoubleCheck keeps the first value read.
    return provideSpeed(module);
  }
}
