/*
 * Provides the PublishSubject<String> on which the controller publishes the card title. It is
 * taken from the module's createNoteTitleSubject and rejected with a NullPointerException if null.
 */
package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.UserNoteModule;

public final class TitleSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<String>> {
    public final UserNoteModule parentComponent;

    public TitleSubjectFactory(UserNoteModule parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static TitleSubjectFactory create(UserNoteModule parentComponent) {
        return new TitleSubjectFactory(parentComponent);
    }

    public static io.reactivex.subjects.PublishSubject<String> provideTitleSubject(UserNoteModule parentComponent) {
        io.reactivex.subjects.PublishSubject<String> subject = parentComponent.createNoteTitleSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> get() {
        // Nothing is cached here; the DoubleCheck wrapper in NoteCardComponent makes the
        // controller and createTitleSubject() share one subject.
        return provideTitleSubject(parentComponent);
    }
}
