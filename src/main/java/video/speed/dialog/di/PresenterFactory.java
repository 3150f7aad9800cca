/*
 * Takes the landscape presenter from SpeedSettingLandscapeModule and rejects null with
 * NullPointerException. SpeedDialogComponent wraps it in DoubleCheck, so presenter() is called at
 * most once, and every LandscapeDialogController injected by that component shares one presenter.
 */
package video.speed.dialog.di;

import com.lorvodex.matrix.videofeed.speed.landscape.VideoSpeedSettingLandscapePresenter;

import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeModule;

public final class PresenterFactory implements dagger.internal.Factory<VideoSpeedSettingLandscapePresenter> {
    public final SpeedSettingLandscapeModule module;

    public PresenterFactory(SpeedSettingLandscapeModule module) {
        this.module = module;
    }

    public static PresenterFactory create(SpeedSettingLandscapeModule module) {
        return new PresenterFactory(module);
    }

    public static VideoSpeedSettingLandscapePresenter providePresenter(SpeedSettingLandscapeModule module) {
        VideoSpeedSettingLandscapePresenter presenter = module.presenter();
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public VideoSpeedSettingLandscapePresenter get() {
        // Goes to the module on every call; only the provider wrapper caches.
        return providePresenter(module);
    }
}
