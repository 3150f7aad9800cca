/*
 * Writes dependencies into a StoreBubbleController's public fields through static setters, one
 * setter per field. injectMembers does nothing, so a controller is filled only when
 * StoreBubbleComponentImpl.injectController calls these setters in turn. A controller that only
 * went through injectMembers keeps null fields, and its getters and observeStoreVisible throw on
 * first use.
 */
package store.bubble.dagger;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.store.dialog.popup.StorePopupLoader;
import app.store.popup.model.PopupBean;
import dagger.MembersInjector;
import io.reactivex.subjects.PublishSubject;

public final class ControllerInjector implements MembersInjector<StoreBubbleController> {

  @Override
  public void injectMembers(StoreBubbleController instance) {
    // Members are set through the static setters below.
  }

  /**
   * Plain field writes with no null check; the component null-checks dependency-backed values
   * before calling these.
   */
  public static void setRepository(StoreBubbleController instance,
      StorePopupLoader repository) {
    instance.repository = repository;
  }

  public static void setStoreVisible(StoreBubbleController instance,
      PublishSubject<Boolean> storeVisible) {
    instance.storeVisible = storeVisible;
  }

  public static void setShowBubble(StoreBubbleController instance,
      PublishSubject<Boolean> showBubble) {
    instance.showBubble = showBubble;
  }

  public static void setStoreBubbleSubject(StoreBubbleController instance,
      PublishSubject<PopupBean> storeBubbleSubject) {
    instance.storeBubbleSubject = storeBubbleSubject;
  }

  public static void setActivity(StoreBubbleController instance,
      XhsActivity activity) {
    instance.activity = activity;
  }
}
