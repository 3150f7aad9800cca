package app.recommend.profile.binder;

import app.social.action.UserActions;

import com.lorvodex.matrix.v2.profile.recommendv2.repo.RecommendUserModel;

/**
 * Static setters fill the repository's fields one at a time. Each call overwrites whatever value
 * the field already held.
 */
public final class RecommendUserRepositoryInjector {
  public static void injectRecommendModel(
      RecommendUserRepository instance, RecommendUserModel recommendModel) {
    instance.recommendModel = recommendModel;
  }

  public static void injectUserModel(
      RecommendUserRepository instance, UserActions userModel) {
    instance.userModel = userModel;
  }
}
