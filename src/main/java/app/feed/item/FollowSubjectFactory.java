package app.feed.item;

import app.videoprogress.event.SeekBarEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the holder's createVisibilitySubject() as the SeekBarEvent subject. Each get() calls
 * the holder again, with no caching here.
 */
public final class FollowSubjectFactory implements Factory<o.a.q0.b<SeekBarEvent>> {
    public final FeedItemBuilder.FeedItemHolder component;

    public FollowSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static FollowSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new FollowSubjectFactory(component3);
    }

    /**
     * A null from the holder fails here with a NullPointerException.
     */
    public static o.a.q0.b<SeekBarEvent> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        o.a.q0.b<SeekBarEvent> provideSubject = component3.createVisibilitySubject();
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public o.a.q0.b<SeekBarEvent> get() {
        return provideSubject(this.component);
    }
}
