/*
 * Sets the loader's two public injected fields by direct assignment with no null check;
 * injectMembers does nothing, so injection must go through the static setters.
 */
package app.store.dialog.popup;

import app.store.data.PopupTracker;

import dagger.MembersInjector;

public final class StorePopupLoader_MembersInjector implements MembersInjector<StorePopupLoader> {
  @Override
  public void injectMembers(StorePopupLoader instance) {
    // Fields are injected through the static methods below.
  }

  public static void injectStorePopupModel(StorePopupLoader instance,
      PopupTracker storePopupModel) {
    instance.storePopupModel = storePopupModel;
  }

  public static void injectShowBubble(StorePopupLoader instance,
      io.reactivex.subjects.PublishSubject<Boolean> showBubble) {
    instance.showBubble = showBubble;
  }
}
