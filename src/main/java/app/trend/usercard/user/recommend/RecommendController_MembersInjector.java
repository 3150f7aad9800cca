/*
 * Writes the RecommendReason subject into a RecommendController's public field;
 * DaggerRecommendComponent calls it right after the presenter is injected.
 */
package app.trend.usercard.user.recommend;

import dagger.MembersInjector;
import io.reactivex.subjects.PublishSubject;
import trend.banner.event.RecommendReason;

public final class RecommendController_MembersInjector {
  public static void setRecommendSubject(
      RecommendController instance, PublishSubject<RecommendReason> recommendSubject) {
    instance.recommendSubject = recommendSubject;
  }
}
