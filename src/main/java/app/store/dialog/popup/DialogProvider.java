/*
 * Supplies the module's dialog to the component; provideDialog throws NullPointerException with
 * the given message if the module returns null.
 */
package app.store.dialog.popup;

import com.lorvodex.matrix.v2.base.MatrixDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogProvider implements Factory<MatrixDialog> {
  private final StoreDialogBuilder.Module module;

  public DialogProvider(StoreDialogBuilder.Module module) {
    this.module = module;
  }

  @Override
  public MatrixDialog get() {
    return provideDialog(module);
  }

  public static DialogProvider create(StoreDialogBuilder.Module module) {
    return new DialogProvider(module);
  }

  public static MatrixDialog provideDialog(StoreDialogBuilder.Module instance) {
    return Preconditions.checkNotNull(instance.getDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
