package app.feed.privacy;

import app.feed.content.event.ContentExpandEvent;

public final class PrivacyInjector implements m.b<PrivacyController> {
    /**
     * A plain field write, with no null check here.
     */
    public static void setNoteContentExpandSubject(PrivacyController instance,
            o.a.q0.b<ContentExpandEvent> noteContentExpandSubject) {
        instance.noteContentExpandSubject = noteContentExpandSubject;
    }
}
