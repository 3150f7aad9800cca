/*
 * Holds the static setters the component uses to fill the controller's relation presenter,
 * fragment and user id fields.
 */
package profile.authdesc;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import app.profile.relation.UserRelationPresenter;
import dagger.MembersInjector;

public final class UserAuthDescInjector implements MembersInjector<UserAuthDescController> {
   /**
    * These are plain field assignments with no null check; the component checks each value before
    * calling them.
    */
   public static void injectFragment(UserAuthDescController controller, XhsFragment fragment) {
      controller.fragment = fragment;
   }

   public static void injectUserId(UserAuthDescController controller, String userId) {
      controller.userId = userId;
   }

   public static void injectUserInfoRepo(UserAuthDescController controller, UserRelationPresenter userInfoRepo) {
      controller.userInfoRepo = userInfoRepo;
   }

   @Override
   public void injectMembers(UserAuthDescController controller) {
      // The component injects the members through the static methods above.
   }
}
