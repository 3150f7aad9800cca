/*
 * Component for the landscape speed dialog that serves module values both to
 * LandscapeDialogController and, through its getters, to the speed-buttons subtree. Each of the
 * six module values sits behind a DoubleCheck provider, so each is fetched from the module once
 * and then shared. The same event subject is injected as the controller's dismiss source and
 * returned by getEventSubject, so a button selection pushed into it closes the dialog.
 */
package video.speed.dialog.di;

import android.app.Dialog;

import com.lorvodex.matrix.videofeed.speed.landscape.VideoSpeedSettingLandscapePresenter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import video.speed.dialog.SpeedSelectedListener;
import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeModule;
import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeParentComponent;

import kotlin.Unit;

public final class SpeedDialogComponent implements SpeedSettingLandscapeParentComponent {
    public Provider<VideoSpeedSettingLandscapePresenter> presenterProvider;
    public Provider<Dialog> dialogProvider;
    /**
     * One cached instance, so button selections and dialog dismissal meet on the same subject.
     */
    public Provider<io.reactivex.subjects.Subject<Unit>> speedSubjectProvider;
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
     * Providers must exist before any getter or inject call, which is why the constructor runs
     * this first.
     */
    public final void initialize(SpeedSettingLandscapeModule module) {
        presenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(module));
        dialogProvider = dagger.internal.DoubleCheck.provider(DialogFactory.create(module));
        speedSubjectProvider = dagger.internal.DoubleCheck.provider(SpeedSubjectFactory.create(module));
        speedProvider = dagger.internal.DoubleCheck.provider(SpeedFactory.create(module));
        landscapeProvider = dagger.internal.DoubleCheck.provider(LandscapeFactory.create(module));
        callbackProvider = dagger.internal.DoubleCheck.provider(CallbackFactory.create(module));
    }

    @Override
    public void inject(LandscapeDialogController controller) {
        injectDialog(controller);
    }

    @Override
    public float getSpeed() {
        return speedProvider.get();
    }

    public final LandscapeDialogController injectDialog(LandscapeDialogController instance) {
        // Injection sets only the presenter, dialog and dismiss subject; the callback, speed and
        // landscape flag reach the child through the getter methods instead.
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        DialogInjector.setDialog(instance, dialogProvider.get());
        DialogInjector.setDismissSubject(instance, speedSubjectProvider.get());
        return instance;
    }

    @Override
    public io.reactivex.subjects.Subject<Unit> getEventSubject() {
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
            dagger.internal.Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public SpeedSettingLandscapeParentComponent build() {
            // build throws IllegalStateException when setModule was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(module, SpeedSettingLandscapeModule.class);
            return new SpeedDialogComponent(module);
        }
    }
}
