/*
 * Static setters that write the two subjects into a FollowController's public fields;
 * DaggerFollowComponent calls both after the presenter is injected, and neither checks its
 * argument.
 */
package app.trend.usercard.user.follow;

import dagger.MembersInjector;
import io.reactivex.subjects.PublishSubject;
import trend.banner.event.ClickEvent;
import trend.banner.event.FollowUpdate;

public final class FollowController_MembersInjector {
  public static void setFollowUpdateSubject(
      FollowController instance, PublishSubject<FollowUpdate> followUpdateSubject) {
    instance.followUpdateSubject = followUpdateSubject;
  }

  public static void setFollowClickEvent(
      FollowController instance, PublishSubject<ClickEvent> followClickEvent) {
    instance.followClickEvent = followClickEvent;
  }
}
