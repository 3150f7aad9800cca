package app.recommend.profile.binder;

import app.user.model.UserModel;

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
      RecommendUserPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }
}
