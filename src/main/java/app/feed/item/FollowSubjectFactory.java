/*
 * Provides the BehaviorSubject of SeekBarEvent created by the holder's createVisibilitySubject,
 * both statically and through get.
 */
package app.feed.item;

import app.videoprogress.event.SeekBarEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowSubjectFactory implements Factory<io.reactivex.subjects.BehaviorSubject<SeekBarEvent>> {
    /**
     * The only state kept; set once in the constructor.
     */
    public final FeedItemBuilder.FeedItemHolder component;

    public FollowSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static FollowSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new FollowSubjectFactory(component3);
    }

    /**
     * Calls createVisibilitySubject on each request, so the holder decides whether the same
     * subject comes back each time.
     */
    public static io.reactivex.subjects.BehaviorSubject<SeekBarEvent> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        io.reactivex.subjects.BehaviorSubject<SeekBarEvent> provideSubject = component3.createVisibilitySubject();
        // Null is turned into a NullPointerException with this message.
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public io.reactivex.subjects.BehaviorSubject<SeekBarEvent> get() {
        return provideSubject(this.component);
    }
}
