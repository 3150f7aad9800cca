/*
 * Sets the fields the component injects into LiveTagController: the activity used to open links,
 * the action subject it listens to on attach, and the subject it publishes note lists to.
 */
package trend.livecard;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import trend.banner.event.NoteListUpdate;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

public final class LiveTagControllerInjector {
  public static void injectActivity(LiveTagController instance, XhsActivity activity) {
    instance.activity = activity;
  }

  public static void injectActionSubject(LiveTagController instance, PublishSubject<Object> actionSubject) {
    instance.actionSubject = actionSubject;
  }

  public static void injectEventSubject(LiveTagController instance,
      PublishSubject<NoteListUpdate> eventSubject) {
    instance.noteList = eventSubject;
  }
}
