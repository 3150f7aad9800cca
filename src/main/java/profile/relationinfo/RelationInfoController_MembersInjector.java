/*
 * Static setters that write the controller's public userInfoRepo and fragment fields directly.
 * DaggerRelationInfoComponent calls them during injection, and they store whatever they are given,
 * null included.
 */
package profile.relationinfo;

import app.profile.relation.UserRelationPresenter;

import com.lorvodex.foundation.framework.v2.XhsFragment;


public final class RelationInfoController_MembersInjector {
    public static void injectUserInfoRepo(RelationInfoController instance, UserRelationPresenter userInfoRepo) {
        instance.userInfoRepo = userInfoRepo;
    }

    public static void injectFragment(RelationInfoController instance, XhsFragment fragment) {
        instance.fragment = fragment;
    }
}
