package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.CardParentComponent;

public final class PresenterFactory implements dagger.internal.Factory<NoteCardPresenter> {
    public final CardParentComponent parentComponent;

    public PresenterFactory(CardParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static PresenterFactory create(CardParentComponent parentComponent) {
        return new PresenterFactory(parentComponent);
    }

    public static NoteCardPresenter providePresenter(CardParentComponent parentComponent) {
        NoteCardPresenter presenter = parentComponent.presenter();
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public NoteCardPresenter get() {
        return providePresenter(parentComponent);
    }
}
