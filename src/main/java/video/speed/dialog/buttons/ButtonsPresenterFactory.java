/*
 * Dagger-style factory that obtains the buttons presenter from SpeedSettingModule and refuses a
 * null result. get delegates to the static providePresenter, and SpeedButtonsDaggerComponent wraps
 * this factory in DoubleCheck so the module is asked only once.
 */
package video.speed.dialog.buttons;

import video.speed.dialog.buttons.SpeedSettingBuilder.SpeedSettingModule;

public final class ButtonsPresenterFactory implements dagger.internal.Factory<SpeedButtonsPresenter> {
    public final SpeedSettingModule module;

    public ButtonsPresenterFactory(SpeedSettingModule module) {
        this.module = module;
    }

    public static ButtonsPresenterFactory create(SpeedSettingModule module) {
        return new ButtonsPresenterFactory(module);
    }

    public static SpeedButtonsPresenter providePresenter(SpeedSettingModule module) {
        SpeedButtonsPresenter presenter = module.presenter();
        // Throws NullPointerException with this message if the module returns null.
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public SpeedButtonsPresenter get() {
        return providePresenter(module);
    }
}
