/*
 * Sets the controller's injected fields one at a time. RecommendUserComponentImpl.injectController
 * calls each setter after the presenter is set. No setter checks for null, so whatever the
 * providers return is stored as is.
 */
package app.recommend.user;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.recommend.profile.binder.RecommendUserRepository;

public final class ControllerMembersInjector {

    public static void injectActivity(RecommendUserController instance, XhsActivity activity) {
        instance.activity = activity;
    }

    public static void injectAdapter(RecommendUserController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectUserId(RecommendUserController instance, String userId) {
        instance.userId = userId;
    }

    public static void injectRepo(RecommendUserController instance, RecommendUserRepository repo) {
        instance.repo = repo;
    }
}
