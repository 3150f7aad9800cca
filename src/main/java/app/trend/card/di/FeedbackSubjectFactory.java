package app.trend.card.di;

import app.trend.card.di.UserNoteCardBuilder.CardParentComponent;
import dagger.internal.Factory;

/**
 * Asks the parent component on every get(). Caching happens only where DaggerCardComponent wraps
 * this factory in DoubleCheck.
 */
public final class FeedbackSubjectFactory implements Factory<o.a.q0.c<Object>> {
    public final CardParentComponent parentComponent;

    public FeedbackSubjectFactory(CardParentComponent cardParentComponent) {
        this.parentComponent = cardParentComponent;
    }

    @Override
    public o.a.q0.c<Object> get() {
        return provideFeedbackSubject(this.parentComponent);
    }

    /**
     * Static so it can run without a factory instance. A null from the parent becomes a
     * NullPointerException.
     */
    public static o.a.q0.c<Object> provideFeedbackSubject(CardParentComponent cardParentComponent) {
        o.a.q0.c<Object> publishSubject = cardParentComponent.feedbackSubject();
        if (publishSubject == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return publishSubject;
    }

    public static FeedbackSubjectFactory create(CardParentComponent cardParentComponent) {
        return new FeedbackSubjectFactory(cardParentComponent);
    }
}
