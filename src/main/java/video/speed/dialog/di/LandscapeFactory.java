/*
 * Exposes the module's landscape flag as a Boolean provider, and get boxes the primitive from
 * provideLandscape. SpeedDialogComponent memoizes it with DoubleCheck, so isLandscape is read once
 * and that value reaches the buttons controller.
 */
package video.speed.dialog.di;

import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeModule;

public final class LandscapeFactory implements dagger.internal.Factory<Boolean> {
    public final SpeedSettingLandscapeModule module;

    public LandscapeFactory(SpeedSettingLandscapeModule module) {
        this.module = module;
    }

    public static LandscapeFactory create(SpeedSettingLandscapeModule module) {
        return new LandscapeFactory(module);
    }

    public static boolean provideLandscape(SpeedSettingLandscapeModule module) {
        return module.isLandscape();
    }

    @Override
    public Boolean get() {
        return provideLandscape(module);
    }
}
