/*
 * Static setters that the component uses to write the controller's repo and activity fields;
 * injectMembers does nothing, so only those static calls fill them.
 */
package app.feed.illegal;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.feed.operate.VideoFeedRepository;

import dagger.MembersInjector;

public final class IllegalVideoController_MembersInjector implements MembersInjector<IllegalVideoController> {

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(IllegalVideoController instance) {
  }

  public static void injectActivity(IllegalVideoController instance, XhsActivity activity) {
    instance.activity = activity;
  }

  public static void injectRepo(IllegalVideoController instance, VideoFeedRepository repo) {
    instance.repo = repo;
  }
}
