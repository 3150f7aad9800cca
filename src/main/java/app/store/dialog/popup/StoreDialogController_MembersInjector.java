/*
 * Assigns the controller's public injected fields; DaggerStoreDialogComponent calls these static
 * setters one by one after fetching and null-checking each value, while injectMembers itself does
 * nothing.
 */
package app.store.dialog.popup;

import android.content.Context;

import com.lorvodex.matrix.v2.base.MatrixDialog;

import app.store.popup.model.PopupBean;

import dagger.MembersInjector;

public final class StoreDialogController_MembersInjector implements MembersInjector<StoreDialogController> {
  @Override
  public void injectMembers(StoreDialogController instance) {
    // Fields are injected through the static methods below.
  }

  /**
   * Plain field assignment with no null check; a null here shows up later as the controller's
   * getter throwing UninitializedPropertyAccessException.
   */
  public static void injectDialog(StoreDialogController instance, MatrixDialog dialog) {
    instance.dialog = dialog;
  }

  public static void injectContext(StoreDialogController instance, Context context) {
    instance.context = context;
  }

  public static void injectShowBubble(StoreDialogController instance,
      io.reactivex.subjects.PublishSubject<Boolean> showBubble) {
    instance.showBubble = showBubble;
  }

  public static void injectStoreBubbleSubject(StoreDialogController instance,
      io.reactivex.subjects.PublishSubject<PopupBean> storeBubbleSubject) {
    instance.storeBubbleSubject = storeBubbleSubject;
  }
}
