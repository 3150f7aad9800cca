package app.store.dialog.popup;

import android.content.Context;

import com.lorvodex.matrix.v2.base.MatrixDialog;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Component that fills a StoreDialogController from one module and one dependency; obtain it
 * through builder().
 */
public final class DaggerStoreDialogComponent implements StoreDialogBuilder.Component {
  private final StoreDialogBuilder.Dependency dependency;

  private Provider<StoreDialogPresenter> presenterProvider;

  private Provider<MatrixDialog> dialogProvider;

  private Provider<Context> contextProvider;

  private DaggerStoreDialogComponent(StoreDialogBuilder.Module module,
      StoreDialogBuilder.Dependency dependencyParam) {
    this.dependency = dependencyParam;
    initialize(module, dependencyParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three providers are set up once per component, and all three read from the same module.
   */
  private void initialize(final StoreDialogBuilder.Module module,
      final StoreDialogBuilder.Dependency dependencyParam) {
    this.presenterProvider = DoubleCheck.b(PresenterProvider.create(module));

    this.dialogProvider = DoubleCheck.b(DialogProvider.create(module));

    this.contextProvider = DoubleCheck.b(ContextProvider.create(module));
  }

  @Override
  public void inject(StoreDialogController controller) {
    injectStoreDialogController(controller);
  }

  /**
   * The presenter goes in first through ControllerInjector. The dialog and context come from the
   * module, while both streams come from the dependency.
   */
  private StoreDialogController injectStoreDialogController(StoreDialogController instance) {
    ControllerInjector.injectPresenter(instance, presenterProvider.get());
    StoreDialogController_MembersInjector.injectDialog(instance, dialogProvider.get());
    StoreDialogController_MembersInjector.injectContext(instance, contextProvider.get());
    StoreDialogController_MembersInjector.injectShowBubble(instance, Preconditions.a(dependency.visibleStream(), "Cannot return null from a non-@Nullable component method"));
    StoreDialogController_MembersInjector.injectStoreBubbleSubject(instance, Preconditions.a(dependency.popupStream(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private StoreDialogBuilder.Module module;

    private StoreDialogBuilder.Dependency dependency;

    public Builder setModule(StoreDialogBuilder.Module module) {
      this.module = Preconditions.a(module);
      return this;
    }

    public Builder setDependency(StoreDialogBuilder.Dependency dependency) {
      this.dependency = Preconditions.a(dependency);
      return this;
    }

    /**
     * Both module and dependency must be set before build(); each is checked here, not in the
     * constructor.
     */
    public StoreDialogBuilder.Component build() {
      Preconditions.a(module, StoreDialogBuilder.Module.class);
      Preconditions.a(dependency, StoreDialogBuilder.Dependency.class);
      return new DaggerStoreDialogComponent(module, dependency);
    }
  }
}
