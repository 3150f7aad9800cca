package app.speed.dialog;

import android.app.Dialog;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import video.speed.dialog.SpeedSelectedListener;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import kotlin.Unit;

/**
 * Built from one SpeedSettingPortraitScope. Every binding is read from that scope and cached, so
 * each scope getter runs at most once per component.
 */
public final class DaggerDialogComponent implements SpeedSettingPortraitBuilder.SpeedSettingPortraitParentComponent {
  public Provider<SpeedSelectedListener> helperProvider;

  public Provider<Dialog> dialogProvider;

  public Provider<o.a.q0.f<Unit>> eventSubjectProvider;

  public Provider<Float> speedProvider;

  public Provider<Boolean> landscapeProvider;

  public Provider<DialogPresenter> presenterProvider;

  /**
   * Use builder(). It rejects a null or missing scope before reaching here.
   */
  public DaggerDialogComponent(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {

    initialize(module);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    this.presenterProvider =
        DoubleCheck.provider(PresenterFactory.create(module));

    this.dialogProvider =
        DoubleCheck.provider(DialogFactory.create(module));

    this.eventSubjectProvider =
        DoubleCheck.provider(EventSubjectFactory.create(module));

    this.speedProvider =
        DoubleCheck.provider(SpeedFactory.create(module));

    this.landscapeProvider = DoubleCheck.provider(LandscapeFactory.create(module));

    this.helperProvider =
        DoubleCheck.provider(HelperFactory.create(module));
  }

  @Override
  public SpeedSelectedListener getSelectedCallback() {
    return helperProvider.get();
  }

  @Override
  public o.a.q0.f<Unit> getEventSubject() {
    return eventSubjectProvider.get();
  }

  @Override
  public float getSpeed() {
    // Unboxing cannot fail because SpeedFactory returns a primitive. The value is fixed at the
    // first read, so later changes in the scope are not seen.
    return speedProvider.get();
  }

  @Override
  public boolean isLandScape() {
    return landscapeProvider.get();
  }

  @Override
  public void inject(DialogController dialogController) {
    injectDialogController(dialogController);
  }

  /**
   * The presenter, dialog and dismiss source must all be set before the controller's onAttach
   * reads them. Every controller injected from this component shares the same cached instances.
   */
  public final DialogController injectDialogController(DialogController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    DialogController_MembersInjector.injectDialog(instance, dialogProvider.get());
    DialogController_MembersInjector.injectDismissObservable(instance, eventSubjectProvider.get());
    return instance;
  }

  public static final class Builder {
    public SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module;

    public Builder() {
    }

    public Builder setDependency(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
      // A null fails here with NullPointerException instead of at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SpeedSettingPortraitBuilder.SpeedSettingPortraitParentComponent build() {
      // Throws IllegalStateException if setDependency was never called.
      Preconditions.checkBuilderRequirement(module, SpeedSettingPortraitBuilder.SpeedSettingPortraitScope.class);
      return new DaggerDialogComponent(module);
    }
  }
}
