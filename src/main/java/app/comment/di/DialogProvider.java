/*
 * Factory that hands out the DialogHolder's dialog through getDialog() and fails with
 * NullPointerException when that returns null; the component memoizes it, so the controller and
 * later get() calls on that component share one dialog.
 */
package app.comment.di;

import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogProvider implements Factory<XhsBottomSheetDialog> {
  public final CommentDialogBuilder.DialogHolder module;

  public DialogProvider(CommentDialogBuilder.DialogHolder module) {
    this.module = module;
  }

  public static DialogProvider create(CommentDialogBuilder.DialogHolder module) {
    return new DialogProvider(module);
  }

  public static XhsBottomSheetDialog provideDialog(CommentDialogBuilder.DialogHolder instance) {
    return Preconditions.checkNotNull(
        instance.getDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public XhsBottomSheetDialog get() {
    return provideDialog(module);
  }
}
