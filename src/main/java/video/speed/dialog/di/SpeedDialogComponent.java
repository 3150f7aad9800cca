package video.speed.dialog.di;

import android.app.Dialog;

import com.lorvodex.matrix.videofeed.speed.landscape.VideoSpeedSettingLandscapePresenter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import video.speed.dialog.SpeedSelectedListener;
import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeModule;
import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeParentComponent;

import p.Unit;

/**
 * Builds the landscape dialog's controller from one module and exposes speed, orientation,
 * callback and event subject to the child button component.
 */
public final class SpeedDialogComponent implements SpeedSettingLandscapeParentComponent {
    public Provider<VideoSpeedSettingLandscapePresenter> presenterProvider;
    public Provider<Dialog> dialogProvider;
    public Provider<o.a.q0.f<Unit>> speedSubjectProvider;
    public Provider<Float> speedProvider;
    public Provider<Boolean> landscapeProvider;
    public Provider<SpeedSelectedListener> callbackProvider;

    public SpeedDialogComponent(SpeedSettingLandscapeModule module) {
        initialize(module);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public SpeedSelectedListener getSelectedCallback() {
        return callbackProvider.get();
    }

    /**
     * Every provider reads from the same module, so all values this component hands out come from
     * that single module instance.
     */
    public final void initialize(SpeedSettingLandscapeModule module) {
        presenterProvider = m.c.a.b(PresenterFactory.create(module));
        dialogProvider = m.c.a.b(DialogFactory.create(module));
        speedSubjectProvider = m.c.a.b(SpeedSubjectFactory.create(module));
        speedProvider = m.c.a.b(SpeedFactory.create(module));
        landscapeProvider = m.c.a.b(LandscapeFactory.create(module));
        callbackProvider = m.c.a.b(CallbackFactory.create(module));
    }

    @Override
    public void inject(LandscapeDialogController controller) {
        injectDialog(controller);
    }

    @Override
    public float getSpeed() {
        return speedProvider.get();
    }

    /**
     * The dialog and dismiss subject must be set before the controller attaches, because its
     * onAttach merges the subject and dismisses the dialog.
     */
    public final LandscapeDialogController injectDialog(LandscapeDialogController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        DialogInjector.setDialog(instance, dialogProvider.get());
        DialogInjector.setDismissSubject(instance, speedSubjectProvider.get());
        return instance;
    }

    @Override
    public o.a.q0.f<Unit> getEventSubject() {
        return speedSubjectProvider.get();
    }

    @Override
    public boolean isLandScape() {
        return landscapeProvider.get();
    }

    public static final class Builder {
        public SpeedSettingLandscapeModule module;

        public Builder() {
        }

        public Builder setModule(SpeedSettingLandscapeModule module) {
            m.c.c.a(module);
            this.module = module;
            return this;
        }

        /**
         * setModule must be called first; the component is built only from that module.
         */
        public SpeedSettingLandscapeParentComponent build() {
            m.c.c.a(module, SpeedSettingLandscapeModule.class);
            return new SpeedDialogComponent(module);
        }
    }
}
