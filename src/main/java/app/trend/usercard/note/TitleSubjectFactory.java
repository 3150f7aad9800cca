package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;

public final class TitleSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<String>> {
    public final CardParentComponent parentComponent;

    public TitleSubjectFactory(CardParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static TitleSubjectFactory create(CardParentComponent parentComponent) {
        return new TitleSubjectFactory(parentComponent);
    }

    public static io.reactivex.subjects.PublishSubject<String> provideTitleSubject(CardParentComponent parentComponent) {
        io.reactivex.subjects.PublishSubject<String> subject = parentComponent.buildTitleSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> get() {
        return provideTitleSubject(parentComponent);
    }
}
