/*
 * Supplies the card's NoteCardHolder by asking the parent module's presenter() on each get().
 * DaggerCardComponent wraps this factory in DoubleCheck, so the controller gets one holder per
 * component.
 */
package app.trend.card.di;

import app.trend.card.di.UserNoteCardBuilder.UserNoteCardModule;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory<NoteCardHolder> {
    public final UserNoteCardModule parentComponent;

    public PresenterFactory(UserNoteCardModule cardParentComponent) {
        this.parentComponent = cardParentComponent;
    }

    @Override
    public NoteCardHolder get() {
        return providePresenter(this.parentComponent);
    }

    public static PresenterFactory create(UserNoteCardModule cardParentComponent) {
        return new PresenterFactory(cardParentComponent);
    }

    /**
     * A null presenter throws NullPointerException here, before it can be injected into the
     * controller.
     */
    public static NoteCardHolder providePresenter(UserNoteCardModule cardParentComponent) {
        NoteCardHolder cardPresenter = cardParentComponent.presenter();
        if (cardPresenter == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return cardPresenter;
    }
}
