/*
 * Supplies a BehaviorSubject of FollowGuideClickEvent taken from createStateSubject() on the held
 * FeedItemHolder. Because get() calls the holder each time, whether callers share one subject
 * depends on the holder; a BehaviorSubject replays its latest value to each new subscriber.
 */
package app.feed.item;

import app.feed.followguide.event.FollowGuideClickEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemLifecycleSubjectProvider implements Factory<io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemLifecycleSubjectProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemLifecycleSubjectProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemLifecycleSubjectProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> get() {
        return provideLifecycleSubject(this.holder);
    }

    /**
     * A null from createStateSubject() makes checkNotNull throw a NullPointerException instead of
     * returning it.
     */
    public static io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> provideLifecycleSubject(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> createStateSubject = feedItemHolder.createStateSubject();
        Preconditions.checkNotNull(createStateSubject, "Cannot return null from a non-@Nullable @Provides method");
        return createStateSubject;
    }
}
