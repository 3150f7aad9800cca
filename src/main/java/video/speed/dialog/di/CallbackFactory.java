/*
 * Supplies the SpeedSelectedListener held by SpeedSettingLandscapeModule and fails with
 * NullPointerException if the module returns null. SpeedDialogComponent wraps it in DoubleCheck,
 * so getSelectedCallback is read once and that same listener is handed to the button subtree.
 */
package video.speed.dialog.di;

import video.speed.dialog.SpeedSelectedListener;
import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeModule;

public final class CallbackFactory implements dagger.internal.Factory<SpeedSelectedListener> {
    public final SpeedSettingLandscapeModule module;

    public CallbackFactory(SpeedSettingLandscapeModule module) {
        this.module = module;
    }

    public static CallbackFactory create(SpeedSettingLandscapeModule module) {
        return new CallbackFactory(module);
    }

    public static SpeedSelectedListener provideCallback(SpeedSettingLandscapeModule module) {
        SpeedSelectedListener callback = module.getSelectedCallback();
        dagger.internal.Preconditions.checkNotNull(callback, "Cannot return null from a non-@Nullable @Provides method");
        return callback;
    }

    @Override
    public SpeedSelectedListener get() {
        // Each call reads the module again; caching comes only from the wrapping provider.
        return provideCallback(module);
    }
}
