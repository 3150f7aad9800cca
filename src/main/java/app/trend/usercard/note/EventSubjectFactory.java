/*
 * Provides the PublishSubject<NoteListUpdate> that the controller uses to send note-list updates,
 * taken from the module's createNoteEventSubject and checked to be non-null before it is returned.
 */
package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.UserNoteModule;
import trend.banner.event.NoteListUpdate;

public final class EventSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<NoteListUpdate>> {
    public final UserNoteModule parentComponent;

    public EventSubjectFactory(UserNoteModule parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static EventSubjectFactory create(UserNoteModule parentComponent) {
        return new EventSubjectFactory(parentComponent);
    }

    public static io.reactivex.subjects.PublishSubject<NoteListUpdate> provideEventSubject(UserNoteModule parentComponent) {
        io.reactivex.subjects.PublishSubject<NoteListUpdate> subject = parentComponent.createNoteEventSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<NoteListUpdate> get() {
        // Nothing is cached here; NoteCardComponent wraps this factory in DoubleCheck, so the
        // controller and clickSubject() get the same subject.
        return provideEventSubject(parentComponent);
    }
}
