/*
 * Provides the BehaviorSubject of ContentExpandEvent built by the holder's createTagSubject, so
 * components can inject the subject instead of reaching into the holder.
 */
package app.feed.item;

import app.feed.content.event.ContentExpandEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClickSubjectFactory implements Factory<io.reactivex.subjects.BehaviorSubject<ContentExpandEvent>> {
    public final FeedItemBuilder.FeedItemHolder component;

    public ClickSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static ClickSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new ClickSubjectFactory(component3);
    }

    /**
     * Only delegation plus a null check; each request makes a new call to createTagSubject.
     */
    public static io.reactivex.subjects.BehaviorSubject<ContentExpandEvent> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        io.reactivex.subjects.BehaviorSubject<ContentExpandEvent> provideSubject = component3.createTagSubject();
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public io.reactivex.subjects.BehaviorSubject<ContentExpandEvent> get() {
        // Nothing is cached here, so repeated get calls repeat the holder call.
        return provideSubject(this.component);
    }
}
