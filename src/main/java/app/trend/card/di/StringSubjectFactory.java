/*
 * Supplies the String publish subject used as the card's title subject. get() delegates to
 * provideStringSubject, which reads createTextSubject from the parent module.
 */
package app.trend.card.di;

import app.trend.card.di.UserNoteCardBuilder.UserNoteCardModule;
import dagger.internal.Factory;

public final class StringSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<String>> {
    public final UserNoteCardModule parentComponent;

    public StringSubjectFactory(UserNoteCardModule cardParentComponent) {
        this.parentComponent = cardParentComponent;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<String> get() {
        return provideStringSubject(this.parentComponent);
    }

    public static StringSubjectFactory create(UserNoteCardModule cardParentComponent) {
        return new StringSubjectFactory(cardParentComponent);
    }

    /**
     * The module method is createTextSubject, while DaggerCardComponent exposes the cached result
     * as createTitleSubject. A null from the module throws NullPointerException.
     */
    public static io.reactivex.subjects.PublishSubject<String> provideStringSubject(UserNoteCardModule cardParentComponent) {
        io.reactivex.subjects.PublishSubject<String> publishSubject = cardParentComponent.createTextSubject();
        if (publishSubject == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return publishSubject;
    }
}
