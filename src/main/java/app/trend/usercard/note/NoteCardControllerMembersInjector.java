/*
 * Static setters that NoteCardComponent.injectNoteCard uses to assign the controller's activity
 * and its three subject fields directly. They do no null checks of their own, so the component's
 * checks and its factories' checks are the only guard before a value is stored.
 */
package app.trend.usercard.note;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import trend.banner.event.NoteListUpdate;

public final class NoteCardControllerMembersInjector {
    public static void setActivity(NoteCardController controller, XhsActivity activity) {
        controller.activity = activity;
    }

    public static void setActionSubject(NoteCardController controller, io.reactivex.subjects.PublishSubject<Object> actionSubject) {
        controller.actionSubject = actionSubject;
    }

    public static void setEventSubject(NoteCardController controller, io.reactivex.subjects.PublishSubject<NoteListUpdate> eventSubject) {
        controller.eventSubject = eventSubject;
    }

    public static void setTitleSubject(NoteCardController controller, io.reactivex.subjects.PublishSubject<String> titleSubject) {
        controller.titleSubject = titleSubject;
    }
}
