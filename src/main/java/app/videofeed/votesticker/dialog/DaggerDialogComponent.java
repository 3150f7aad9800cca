package app.videofeed.votesticker.dialog;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.framework.arch.BasePresenter;
import app.framework.ControllerInjector;

/**
 * Component that wires a DialogController with a plain BasePresenter and the activity from the
 * dependencies.
 */
public final class DaggerDialogComponent implements DialogBuilder.DialogComponent {
  public final DialogBuilder.DialogDependencies dependencies;

  public Provider<BasePresenter> presenterProvider;

  public DaggerDialogComponent(DialogBuilder.PresenterModule presenterModuleParam,
      DialogBuilder.DialogDependencies dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(presenterModuleParam, dependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This is the only place presenterProvider is assigned. The constructor runs it before the
   * component is returned, so inject never sees it null.
   */
  public final void initialize(final DialogBuilder.PresenterModule presenterModuleParam,
      final DialogBuilder.DialogDependencies dependenciesParam) {
    this.presenterProvider = m.c.a.b(PresenterProvider.create(presenterModuleParam));
  }

  @Override
  public void inject(DialogController controller) {
    injectMembers(controller);
  }

  /**
   * The activity is checked before it is stored. A null from the dependencies throws
   * NullPointerException and leaves the controller's activity unset.
   */
  public final DialogController injectMembers(DialogController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    XhsActivity activity = Preconditions.checkNotNull(dependencies.activity(), "Cannot return null from a non-@Nullable component method");
    DialogActivityInjector.injectActivity(instance, activity);
    return instance;
  }

  public static final class Builder {
    public DialogBuilder.PresenterModule presenterModule;

    public DialogBuilder.DialogDependencies dependencies;

    public Builder setPresenterModule(DialogBuilder.PresenterModule module) {
      this.presenterModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(DialogBuilder.DialogDependencies dependency) {
      this.dependencies = Preconditions.checkNotNull(dependency);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped.
     */
    public DialogBuilder.DialogComponent build() {
      Preconditions.checkBuilderRequirement(presenterModule, DialogBuilder.PresenterModule.class);
      Preconditions.checkBuilderRequirement(dependencies, DialogBuilder.DialogDependencies.class);

      return new DaggerDialogComponent(presenterModule, dependencies);
    }
  }
}
