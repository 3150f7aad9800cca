package app.trend.card.di;

import app.trend.card.di.UserNoteCardBuilder.CardParentComponent;
import dagger.internal.Factory;

/**
 * Delegates to the parent on every get(). DaggerCardComponent's DoubleCheck wrapper makes the
 * presenter a single instance per component.
 */
public final class PresenterFactory implements Factory<CardPresenter> {
    public final CardParentComponent parentComponent;

    public PresenterFactory(CardParentComponent cardParentComponent) {
        this.parentComponent = cardParentComponent;
    }

    @Override
    public CardPresenter get() {
        return providePresenter(this.parentComponent);
    }

    public static PresenterFactory create(CardParentComponent cardParentComponent) {
        return new PresenterFactory(cardParentComponent);
    }

    /**
     * Static entry point; a null presenter from the parent throws instead of being injected.
     */
    public static CardPresenter providePresenter(CardParentComponent cardParentComponent) {
        CardPresenter cardPresenter = cardParentComponent.presenter();
        if (cardPresenter == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return cardPresenter;
    }
}
