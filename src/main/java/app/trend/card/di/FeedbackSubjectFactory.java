/*
 * Supplies the card's event subject of plain Object values. Each get() delegates to the static
 * provideFeedbackSubject, which reads the parent module's createEventSubject and refuses a null
 * result. create is the entry point DaggerCardComponent uses before wrapping the factory in
 * DoubleCheck.
 */
package app.trend.card.di;

import app.trend.card.di.UserNoteCardBuilder.UserNoteCardModule;
import dagger.internal.Factory;

public final class FeedbackSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<Object>> {
    public final UserNoteCardModule parentComponent;

    public FeedbackSubjectFactory(UserNoteCardModule cardParentComponent) {
        this.parentComponent = cardParentComponent;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Object> get() {
        return provideFeedbackSubject(this.parentComponent);
    }

    /**
     * No caching here: calling this twice asks the module twice.
     */
    public static io.reactivex.subjects.PublishSubject<Object> provideFeedbackSubject(UserNoteCardModule cardParentComponent) {
        io.reactivex.subjects.PublishSubject<Object> publishSubject = cardParentComponent.createEventSubject();
        if (publishSubject == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return publishSubject;
    }

    public static FeedbackSubjectFactory create(UserNoteCardModule cardParentComponent) {
        return new FeedbackSubjectFactory(cardParentComponent);
    }
}
