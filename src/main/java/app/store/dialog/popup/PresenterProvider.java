/*
 * Supplies the module's presenter to the component; providePresenter throws NullPointerException
 * when the module's presenter() returns null.
 */
package app.store.dialog.popup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<StoreDialogPresenter> {
  private final StoreDialogBuilder.Module module;

  public PresenterProvider(StoreDialogBuilder.Module module) {
    this.module = module;
  }

  @Override
  public StoreDialogPresenter get() {
    return providePresenter(module);
  }

  public static PresenterProvider create(StoreDialogBuilder.Module module) {
    return new PresenterProvider(module);
  }

  public static StoreDialogPresenter providePresenter(StoreDialogBuilder.Module instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
