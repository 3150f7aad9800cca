/*
 * Single static setter that PrivacyComponentImpl.injectMembers uses to store the expand subject on
 * a PrivacyController, replacing any earlier value.
 */
package app.feed.privacy;

import app.feed.content.event.ContentExpandEvent;

public final class PrivacyInjector {
    public static void setNoteContentExpandSubject(PrivacyController instance,
            io.reactivex.subjects.BehaviorSubject<ContentExpandEvent> noteContentExpandSubject) {
        instance.noteContentExpandSubject = noteContentExpandSubject;
    }
}
