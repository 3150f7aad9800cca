/*
 * Static setters that fill UserProfileController's dependency fields. All three must run before
 * onAttach, which reads userInfoRepo at once and uses fragment and userId in its callbacks.
 */
package app.profile.user.controller;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import app.profile.relation.UserRelationPresenter;


public final class UserProfileInjector {
    public static void injectFragment(UserProfileController instance, XhsFragment fragment) {
        instance.fragment = fragment;
    }

    public static void injectUserId(UserProfileController instance, String userId) {
        instance.userId = userId;
    }

    public static void injectUserInfoRepo(UserProfileController instance, UserRelationPresenter userRelationPresenter) {
        instance.userInfoRepo = userRelationPresenter;
    }
}
