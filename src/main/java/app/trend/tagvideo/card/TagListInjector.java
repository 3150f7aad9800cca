/*
 * Static setters that assign the activity, action subject and note-list subject to
 * TagListController's public fields, overwriting any earlier value. TagListComponentImpl calls
 * them during inject, after the presenter and streams are bound.
 */
package app.trend.tagvideo.card;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.MembersInjector;
import trend.banner.event.NoteListUpdate;

public final class TagListInjector {
  public static void injectActivity(TagListController instance, XhsActivity activity) {
    instance.activity = activity;
  }

  public static void injectActionSubject(TagListController instance,
      io.reactivex.subjects.PublishSubject<Object> actionSubject) {
    instance.actionSubject = actionSubject;
  }

  public static void injectNoteList(TagListController instance,
      io.reactivex.subjects.PublishSubject<NoteListUpdate> noteList) {
    instance.noteList = noteList;
  }
}
