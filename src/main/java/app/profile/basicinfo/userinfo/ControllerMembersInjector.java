/*
 * Writes injected values straight into the package-private fields of ProfileUserInfoController,
 * which works because both classes share a package.
 */
package app.profile.basicinfo.userinfo;

import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.profile.relation.UserRelationPresenter;

public final class ControllerMembersInjector {
    /**
     * These setters do no null checks; RepoComponentImpl checks each dependency value before
     * passing it here.
     */
    public static void setFragment(ProfileUserInfoController instance, XhsFragment fragment) {
        instance.fragment = fragment;
    }

    public static void setAdapter(ProfileUserInfoController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setUserId(ProfileUserInfoController instance, String userId) {
        instance.userId = userId;
    }

    public static void setRepo(ProfileUserInfoController instance, UserRelationPresenter repo) {
        instance.repo = repo;
    }
}
