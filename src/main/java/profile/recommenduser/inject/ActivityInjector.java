/*
 * Plain field setters that the generated component calls to place the activity and repository into
 * a RecommendUserInteractor; they do no checks of their own.
 */
package profile.recommenduser.inject;

import app.recommend.profile.binder.RecommendUserRepository;

import com.lorvodex.foundation.framework.v2.XhsActivity;

public final class ActivityInjector {
    public static void injectActivity(RecommendUserInteractor recommendUserInteractor, XhsActivity xhsActivity) {
        recommendUserInteractor.activity = xhsActivity;
    }

    public static void injectRepo(RecommendUserInteractor recommendUserInteractor, RecommendUserRepository recommendUserRepository) {
        recommendUserInteractor.repo = recommendUserRepository;
    }
}
