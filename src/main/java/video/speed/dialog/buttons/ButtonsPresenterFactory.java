package video.speed.dialog.buttons;

import video.speed.dialog.buttons.SpeedSettingBuilder.SpeedSettingModule;

/**
 * Supplies the button-row presenter from the module.
 */
public final class ButtonsPresenterFactory implements m.c.b<SpeedButtonsPresenter> {
    public final SpeedSettingModule module;

    public ButtonsPresenterFactory(SpeedSettingModule module) {
        this.module = module;
    }

    public static ButtonsPresenterFactory create(SpeedSettingModule module) {
        return new ButtonsPresenterFactory(module);
    }

    /**
     * module.presenter() must not return null; the controller calls into this presenter as soon as
     * it attaches.
     */
    public static SpeedButtonsPresenter providePresenter(SpeedSettingModule module) {
        SpeedButtonsPresenter presenter = module.presenter();
        m.c.c.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public SpeedButtonsPresenter get() {
        return providePresenter(module);
    }
}
