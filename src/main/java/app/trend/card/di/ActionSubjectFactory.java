/*
 * Supplies the card's video-info publish subject by asking the parent module's
 * createVideoInfoSubject on every get(). create builds the factory, and the static
 * provideActionSubject does the lookup and rejects a null result.
 */
package app.trend.card.di;

import app.trend.card.di.UserNoteCardBuilder.UserNoteCardModule;
import app.trend.event.VideoInfo;
import dagger.internal.Factory;

public final class ActionSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<VideoInfo>> {
    public final UserNoteCardModule parentComponent;

    public ActionSubjectFactory(UserNoteCardModule cardParentComponent) {
        this.parentComponent = cardParentComponent;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<VideoInfo> get() {
        return provideActionSubject(this.parentComponent);
    }

    public static ActionSubjectFactory create(UserNoteCardModule cardParentComponent) {
        return new ActionSubjectFactory(cardParentComponent);
    }

    /**
     * Throws NullPointerException instead of passing a null subject on, so a missing subject fails
     * here at lookup. Each call asks the module again; nothing is cached at this level.
     */
    public static io.reactivex.subjects.PublishSubject<VideoInfo> provideActionSubject(UserNoteCardModule cardParentComponent) {
        io.reactivex.subjects.PublishSubject<VideoInfo> publishSubject = cardParentComponent.createVideoInfoSubject();
        if (publishSubject == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return publishSubject;
    }
}
