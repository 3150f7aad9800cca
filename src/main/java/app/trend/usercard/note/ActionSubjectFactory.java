/*
 * Supplies the PublishSubject<Object> that carries card actions by asking the module's
 * createNoteSubject, and fails with a NullPointerException if the module returns null; get() and
 * the static provideActionSubject follow the same path.
 */
package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.UserNoteModule;

public final class ActionSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<Object>> {
    public final UserNoteModule parentComponent;

    public ActionSubjectFactory(UserNoteModule parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static io.reactivex.subjects.PublishSubject<Object> provideActionSubject(UserNoteModule parentComponent) {
        io.reactivex.subjects.PublishSubject<Object> subject = parentComponent.createNoteSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    public static ActionSubjectFactory create(UserNoteModule parentComponent) {
        return new ActionSubjectFactory(parentComponent);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Object> get() {
        // Asks the module again on every call; NoteCardComponent wraps this factory in
        // DoubleCheck, so its controller and createEventSubject() share one subject.
        return provideActionSubject(parentComponent);
    }
}
