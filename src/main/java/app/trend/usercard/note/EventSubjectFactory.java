package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;
import trend.banner.event.NoteListUpdate;

public final class EventSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<NoteListUpdate>> {
    public final CardParentComponent parentComponent;

    public EventSubjectFactory(CardParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static EventSubjectFactory create(CardParentComponent parentComponent) {
        return new EventSubjectFactory(parentComponent);
    }

    public static io.reactivex.subjects.PublishSubject<NoteListUpdate> provideEventSubject(CardParentComponent parentComponent) {
        io.reactivex.subjects.PublishSubject<NoteListUpdate> subject = parentComponent.buildEventSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<NoteListUpdate> get() {
        return provideEventSubject(parentComponent);
    }
}
