package app.speed.dialog;

import dagger.internal.Factory;

/**
 * This class contains static factory methods to create instances of {@link Boolean}. For Dagger's
 * internal use only.
 */
@SuppressWarnings("nullness")
public final class LandscapeFactory implements Factory<Boolean> {

  public final SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module;

  public LandscapeFactory(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    this.module = module;
  }

  public static LandscapeFactory create(
      SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    return new LandscapeFactory(module);
  }

  /** Proxies {@link SpeedSettingPortraitBuilder.SpeedSettingPortraitScope#isLandscape()}. */
  public static boolean provideLandscape(
      SpeedSettingPortraitBuilder.SpeedSettingPortraitScope instance) {
    // The result is a primitive boolean, so the boxed value from get() always unboxes safely in
    // isLandScape().
    boolean provided = instance.isLandscape();
    return provided;
  }

  @Override
  public Boolean get() {
    // This reads the scope on every call. Only the component's wrapper caches the result.
    return provideLandscape(module);
  }
}
