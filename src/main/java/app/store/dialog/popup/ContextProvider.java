/*
 * Supplies the dialog module's Context to the component, throwing NullPointerException with the
 * given message when the module returns null.
 */
package app.store.dialog.popup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
  private final StoreDialogBuilder.Module module;

  public ContextProvider(StoreDialogBuilder.Module module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(StoreDialogBuilder.Module instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextProvider create(StoreDialogBuilder.Module module) {
    return new ContextProvider(module);
  }
}
