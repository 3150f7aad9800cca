/*
 * Adapts the scope module's getDialog into a Dagger Factory, so the component can fetch the dialog
 * lazily through get().
 */
package app.profile.collectlike.di;

import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop.CollectAndLikeDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectAndLikeDialogFactory implements Factory<CollectAndLikeDialog> {
  public final CollectLikePopBuilder.CollectLikeScope module;

  public CollectAndLikeDialogFactory(CollectLikePopBuilder.CollectLikeScope module) {
    this.module = module;
  }

  public static CollectAndLikeDialogFactory create(CollectLikePopBuilder.CollectLikeScope module) {
    return new CollectAndLikeDialogFactory(module);
  }

  public static CollectAndLikeDialog provideDialog(CollectLikePopBuilder.CollectLikeScope module) {
    // If the module returns a null dialog, this throws NullPointerException with the given message
    // instead of injecting null into the controller.
    return Preconditions.checkNotNull(module.getDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CollectAndLikeDialog get() {
    return provideDialog(module);
  }
}
