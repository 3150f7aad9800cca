/*
 * Builds and injects SpeedButtonsController from a SpeedSettingModule and a parent
 * SpeedSettingDependency. The presenter comes from the module through a DoubleCheck provider, so
 * this component reuses one presenter across injections. The callback, landscape flag, starting
 * speed and dismiss subject are read from the parent dependency on each injection. Construction
 * goes through Builder, which requires both inputs.
 */
package video.speed.dialog.buttons;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import video.speed.dialog.SpeedSelectedListener;
import video.speed.dialog.buttons.SpeedSettingBuilder.SpeedSettingDependency;
import video.speed.dialog.buttons.SpeedSettingBuilder.SpeedSettingModule;
import video.speed.dialog.buttons.SpeedSettingBuilder.SpeedSettingParentComponent;

import kotlin.Unit;

public final class SpeedButtonsDaggerComponent implements SpeedSettingParentComponent {
    public final SpeedSettingDependency component;
    /**
     * Assigned in initialize, which the constructor calls, before any inject call can use it.
     */
    public Provider<SpeedButtonsPresenter> presenterProvider;

    public SpeedButtonsDaggerComponent(SpeedSettingModule module, SpeedSettingDependency component) {
        this.component = component;
        initialize(module, component);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(SpeedSettingModule module, SpeedSettingDependency component) {
        // DoubleCheck memoizes the factory, so the module's presenter() is called at most once per
        // component.
        presenterProvider = dagger.internal.DoubleCheck.provider(ButtonsPresenterFactory.create(module));
    }

    @Override
    public void inject(SpeedButtonsController controller) {
        injectController(controller);
    }

    public final SpeedButtonsController injectController(SpeedButtonsController instance) {
        // The presenter goes in through ControllerInjector and the other four fields through
        // ButtonsInjector; all must be set before the controller's onAttach reads them.
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        SpeedSelectedListener selectedCallback = component.getSelectedCallback();
        // A null callback or event subject from the parent stops injection with
        // NullPointerException; the landscape flag and speed are primitives and need no check.
        dagger.internal.Preconditions.checkNotNull(selectedCallback, "Cannot return null from a non-@Nullable component method");
        ButtonsInjector.setSpeedCallback(instance, selectedCallback);
        ButtonsInjector.setLandscape(instance, component.isLandScape());
        ButtonsInjector.setSpeed(instance, component.getSpeed());
        io.reactivex.subjects.Subject<Unit> eventSubject = component.getEventSubject();
        dagger.internal.Preconditions.checkNotNull(eventSubject, "Cannot return null from a non-@Nullable component method");
        ButtonsInjector.setDismissObserver(instance, eventSubject);
        return instance;
    }

    public static final class Builder {
        public SpeedSettingModule module;
        public SpeedSettingDependency component;

        public Builder() {
        }

        public Builder setModule(SpeedSettingModule module) {
            dagger.internal.Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public Builder setComponent(SpeedSettingDependency component) {
            dagger.internal.Preconditions.checkNotNull(component);
            this.component = component;
            return this;
        }

        public SpeedSettingParentComponent build() {
            // Throws IllegalStateException if setModule was never called; the next line does the
            // same for setComponent.
            dagger.internal.Preconditions.checkBuilderRequirement(module, SpeedSettingModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(component, SpeedSettingDependency.class);
            return new SpeedButtonsDaggerComponent(module, component);
        }
    }
}
