/*
 * Static setters that write the activity and the two event streams straight into the controller's
 * public fields. UserCardComponentImpl.injectController calls them after injecting the presenter
 * and the observables, and each call replaces any earlier value.
 */
package app.trend.usercard.user;

import trend.banner.event.FollowUpdate;
import trend.banner.event.RecommendReason;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import dagger.MembersInjector;
import io.reactivex.subjects.PublishSubject;

public final class UserCardControllerInjector {
  public static void injectActivity(UserCardController instance,
      XhsActivity value) {
    instance.activity = value;
  }
  
  public static void injectRecommendSubject(UserCardController instance,
      PublishSubject<RecommendReason> value) {
    instance.recommendSubject = value;
  }
  
  public static void injectFollowUpdateSubject(UserCardController instance,
      PublishSubject<FollowUpdate> value) {
    instance.followUpdateSubject = value;
  }
}
