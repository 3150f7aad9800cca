/*
 * Dagger factory that supplies the card's action PublishSubject by calling the module's
 * createEventSubject, throwing NullPointerException with the given message if that returns null.
 * The component wraps it in DoubleCheck, so the module method runs once per component and one
 * subject is shared.
 */
package app.trend.tagvideo.videocard;

import app.trend.tagvideo.videocard.TagVideoCardBuilder.TagVideoCardModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<Object>> {
    public final TagVideoCardModule module;

    public ActionSubjectFactory(TagVideoCardModule module) {
        this.module = module;
    }

    public static ActionSubjectFactory create(TagVideoCardModule module) {
        return new ActionSubjectFactory(module);
    }

    public static io.reactivex.subjects.PublishSubject<Object> provideActionSubject(TagVideoCardModule instance) {
        return Preconditions.checkNotNull(instance.createEventSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Object> get() {
        return provideActionSubject(module);
    }
}
