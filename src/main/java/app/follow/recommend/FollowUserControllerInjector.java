/*
 * Static setters that write the row controller's package-private fields from outside it, one field
 * per method, with no checks. The controller reads all four when a click arrives, so each must be
 * called before then.
 */
package app.follow.recommend;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.profile.relation.UserRelationPresenter;

/** Sets the row controller's injected fields; DaggerRecommendUserComponent calls these. */
public final class FollowUserControllerInjector {
    /**
     * Not instantiable; only the static setters are used.
     */
    private FollowUserControllerInjector() {
    }

    public static void setFragment(FollowUserController instance, XhsFragment fragment) {
        instance.fragment = fragment;
    }

    public static void setUserInfo(FollowUserController instance, UserInfo userInfo) {
        instance.userInfo = userInfo;
    }

    public static void setRepo(FollowUserController instance, UserRelationPresenter repo) {
        instance.repo = repo;
    }

    public static void setAdapter(FollowUserController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }
}
