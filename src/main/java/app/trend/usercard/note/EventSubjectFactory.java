package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;
import trend.banner.event.NoteListUpdate;

public final class EventSubjectFactory implements m.c.b<o.a.q0.c<NoteListUpdate>> {
    public final CardParentComponent parentComponent;

    public EventSubjectFactory(CardParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static EventSubjectFactory create(CardParentComponent parentComponent) {
        return new EventSubjectFactory(parentComponent);
    }

    public static o.a.q0.c<NoteListUpdate> provideEventSubject(CardParentComponent parentComponent) {
        o.a.q0.c<NoteListUpdate> subject = parentComponent.buildEventSubject();
        m.c.c.a(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public o.a.q0.c<NoteListUpdate> get() {
        return provideEventSubject(parentComponent);
    }
}
