package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;

public final class ActionSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<Object>> {
    public final CardParentComponent parentComponent;

    public ActionSubjectFactory(CardParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static io.reactivex.subjects.PublishSubject<Object> provideActionSubject(CardParentComponent parentComponent) {
        io.reactivex.subjects.PublishSubject<Object> subject = parentComponent.buildActionSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    public static ActionSubjectFactory create(CardParentComponent parentComponent) {
        return new ActionSubjectFactory(parentComponent);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Object> get() {
        return provideActionSubject(parentComponent);
    }
}
