package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;

public final class TitleSubjectFactory implements m.c.b<o.a.q0.c<String>> {
    public final CardParentComponent parentComponent;

    public TitleSubjectFactory(CardParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static TitleSubjectFactory create(CardParentComponent parentComponent) {
        return new TitleSubjectFactory(parentComponent);
    }

    public static o.a.q0.c<String> provideTitleSubject(CardParentComponent parentComponent) {
        o.a.q0.c<String> subject = parentComponent.buildTitleSubject();
        m.c.c.a(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public o.a.q0.c<String> get() {
        return provideTitleSubject(parentComponent);
    }
}
