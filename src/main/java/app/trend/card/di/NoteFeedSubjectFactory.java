/*
 * Supplies the NoteFeed subject that DaggerCardComponent injects as the controller's video update
 * source. get() delegates to provideNoteFeedSubject, which asks the parent module's
 * createNoteFeedSubject.
 */
package app.trend.card.di;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.trend.card.di.UserNoteCardBuilder.UserNoteCardModule;
import dagger.internal.Factory;

public final class NoteFeedSubjectFactory implements Factory<io.reactivex.subjects.Subject<NoteFeed>> {
    public final UserNoteCardModule parentComponent;

    public NoteFeedSubjectFactory(UserNoteCardModule cardParentComponent) {
        this.parentComponent = cardParentComponent;
    }

    @Override
    public io.reactivex.subjects.Subject<NoteFeed> get() {
        return provideNoteFeedSubject(this.parentComponent);
    }

    public static NoteFeedSubjectFactory create(UserNoteCardModule cardParentComponent) {
        return new NoteFeedSubjectFactory(cardParentComponent);
    }

    /**
     * Typed as Subject rather than PublishSubject, so the module may return any subject kind. A
     * null result throws NullPointerException.
     */
    public static io.reactivex.subjects.Subject<NoteFeed> provideNoteFeedSubject(UserNoteCardModule cardParentComponent) {
        io.reactivex.subjects.Subject<NoteFeed> subject = cardParentComponent.createNoteFeedSubject();
        if (subject == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }
}
