/*
 * Writes the user info and dialog into the controller's public fields. CollectAndLikeComponentImpl
 * calls these after setting the presenter, and neither method checks for null.
 */
package app.profile.collectlike.di;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop.CollectAndLikeDialog;


public final class CollectAndLikeController_MembersInjector {
  public static void injectUserInfo(CollectAndLikeController instance,
      UserInfo userInfo) {
    instance.userInfo = userInfo;
  }

  public static void injectDialog(CollectAndLikeController instance, CollectAndLikeDialog dialog) {
    instance.dialog = dialog;
  }
}
