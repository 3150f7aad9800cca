/*
 * Provides the NoteCardPresenter by calling the module's presenter(), and fails with a
 * NullPointerException if that returns null. get() and the static providePresenter follow the same
 * path.
 */
package app.trend.usercard.note;

import app.trend.usercard.note.UserNoteBuilder.UserNoteModule;

public final class PresenterFactory implements dagger.internal.Factory<NoteCardPresenter> {
    public final UserNoteModule parentComponent;

    public PresenterFactory(UserNoteModule parentComponent) {
        this.parentComponent = parentComponent;
    }

    public static PresenterFactory create(UserNoteModule parentComponent) {
        return new PresenterFactory(parentComponent);
    }

    public static NoteCardPresenter providePresenter(UserNoteModule parentComponent) {
        NoteCardPresenter presenter = parentComponent.presenter();
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public NoteCardPresenter get() {
        // Calls the module on every get(); NoteCardComponent memoises the result, so the
        // controller receives one presenter.
        return providePresenter(parentComponent);
    }
}
