/*
 * Sets the activity field of a SocialFriendController; SocialFriendComponent calls it during
 * member injection, after the presenter has been set.
 */
package app.matrix.socialfriend;

import com.lorvodex.foundation.framework.v2.XhsActivity;

public final class ControllerInjector {
  public static void injectActivity(SocialFriendController instance, XhsActivity activity) {
    instance.activity = activity;
  }
}
