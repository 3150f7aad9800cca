/*
 * Supplies the BehaviorSubject of NnsClickEvent from the feed item holder's createLoadSubject,
 * through both a static helper and the Provider interface.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import matrix.nns.feed.event.NnsClickEvent;

public final class ActionSubjectFactory implements Factory<io.reactivex.subjects.BehaviorSubject<NnsClickEvent>> {
    public final FeedItemBuilder.FeedItemHolder component;

    public ActionSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static ActionSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new ActionSubjectFactory(component3);
    }

    /**
     * Used by get and by callers that already hold the holder; the value is fetched fresh each
     * time.
     */
    public static io.reactivex.subjects.BehaviorSubject<NnsClickEvent> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        io.reactivex.subjects.BehaviorSubject<NnsClickEvent> provideSubject = component3.createLoadSubject();
        // Rejects null, so consumers may subscribe without a null check.
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public io.reactivex.subjects.BehaviorSubject<NnsClickEvent> get() {
        return provideSubject(this.component);
    }
}
