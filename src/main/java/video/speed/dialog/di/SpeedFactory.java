/*
 * Exposes the module's starting speed as a Float provider. SpeedDialogComponent memoizes it with
 * DoubleCheck, so getSpeed is read once and that value becomes the buttons controller's first
 * selection.
 */
package video.speed.dialog.di;

import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeModule;

public final class SpeedFactory implements dagger.internal.Factory<Float> {
    public final SpeedSettingLandscapeModule module;

    public SpeedFactory(SpeedSettingLandscapeModule module) {
        this.module = module;
    }

    public static SpeedFactory create(SpeedSettingLandscapeModule module) {
        return new SpeedFactory(module);
    }

    public static float provideSpeed(SpeedSettingLandscapeModule module) {
        return module.getSpeed();
    }

    @Override
    public Float get() {
        return provideSpeed(module);
    }
}
