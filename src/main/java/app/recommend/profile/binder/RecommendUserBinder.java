package app.recommend.profile.binder;

import app.social.action.UserActions;

import com.lorvodex.matrix.v2.profile.recommendv2.repo.RecommendUserModel;

import dagger.MembersInjector;

/**
 * Static setters fill the presenter's fields one at a time. Each call overwrites whatever value
 * the field already held.
 */
public final class RecommendUserBinder implements MembersInjector<RecommendUserPresenter> {
  public static void injectRecommendModel(
      RecommendUserPresenter instance, RecommendUserModel recommendModel) {
    instance.recommendModel = recommendModel;
  }

  public static void injectUserModel(
      RecommendUserPresenter instance, UserActions userModel) {
    instance.userModel = userModel;
  }
}
