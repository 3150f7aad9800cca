package app.trend.usercard.user.recommend;

import dagger.MembersInjector;
import io.reactivex.subjects.PublishSubject;
import trend.banner.event.RecommendReason2;

/**
 * Sets the injected reason subject onto the controller's public field.
 */
public final class RecommendController_MembersInjector implements MembersInjector<RecommendController> {
  public static void setRecommendSubject(
      RecommendController instance, PublishSubject<RecommendReason2> recommendSubject) {
    instance.recommendSubject = recommendSubject;
  }
}
