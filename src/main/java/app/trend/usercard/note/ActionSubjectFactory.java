package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;

public final class ActionSubjectFactory implements m.c.b<o.a.q0.c<Object>> {
    public final CardParentComponent parentComponent;

    public ActionSubjectFactory(CardParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static o.a.q0.c<Object> provideActionSubject(CardParentComponent parentComponent) {
        o.a.q0.c<Object> subject = parentComponent.buildActionSubject();
        m.c.c.a(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    public static ActionSubjectFactory create(CardParentComponent parentComponent) {
        return new ActionSubjectFactory(parentComponent);
    }

    @Override
    public o.a.q0.c<Object> get() {
        return provideActionSubject(parentComponent);
    }
}
