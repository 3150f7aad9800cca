package video.speed.dialog.buttons;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import video.speed.dialog.SpeedSelectedListener;
import video.speed.dialog.buttons.SpeedSettingBuilder.SpeedSettingDependency;
import video.speed.dialog.buttons.SpeedSettingBuilder.SpeedSettingModule;
import video.speed.dialog.buttons.SpeedSettingBuilder.SpeedSettingParentComponent;

import p.Unit;

/**
 * Builds the button controller from its own module, plus values read from the parent dialog
 * component.
 */
public final class SpeedButtonsDaggerComponent implements SpeedSettingParentComponent {
    public final SpeedSettingDependency component;
    public Provider<SpeedButtonsPresenter> presenterProvider;

    public SpeedButtonsDaggerComponent(SpeedSettingModule module, SpeedSettingDependency component) {
        this.component = component;
        initialize(module, component);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the presenter comes from the module; everything else is read from the parent in
     * injectController.
     */
    public final void initialize(SpeedSettingModule module, SpeedSettingDependency component) {
        presenterProvider = m.c.a.b(ButtonsPresenterFactory.create(module));
    }

    @Override
    public void inject(SpeedButtonsController controller) {
        injectController(controller);
    }

    /**
     * Parent values are read at each injection rather than stored, so the controller gets the
     * parent's speed and orientation as they are when it is injected.
     */
    public final SpeedButtonsController injectController(SpeedButtonsController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        // Only the object values, callback and event subject, go through a null check; speed and
        // landscape are primitives.
        SpeedSelectedListener selectedCallback = component.getSelectedCallback();
        m.c.c.a(selectedCallback, "Cannot return null from a non-@Nullable component method");
        ButtonsInjector.setSpeedCallback(instance, selectedCallback);
        ButtonsInjector.setLandscape(instance, component.isLandScape());
        ButtonsInjector.setSpeed(instance, component.getSpeed());
        o.a.q0.f<Unit> eventSubject = component.getEventSubject();
        m.c.c.a(eventSubject, "Cannot return null from a non-@Nullable component method");
        // The controller pushes a Unit into this subject after each selection; the dialog side
        // dismisses on it.
        ButtonsInjector.setDismissObserver(instance, eventSubject);
        return instance;
    }

    public static final class Builder {
        public SpeedSettingModule module;
        public SpeedSettingDependency component;

        public Builder() {
        }

        public Builder setModule(SpeedSettingModule module) {
            m.c.c.a(module);
            this.module = module;
            return this;
        }

        public Builder setComponent(SpeedSettingDependency component) {
            m.c.c.a(component);
            this.component = component;
            return this;
        }

        /**
         * Both setModule and setComponent must be called before build.
         */
        public SpeedSettingParentComponent build() {
            m.c.c.a(module, SpeedSettingModule.class);
            m.c.c.a(component, SpeedSettingDependency.class);
            return new SpeedButtonsDaggerComponent(module, component);
        }
    }
}
