package app.feed.item;

import app.feed.followguide.event.FollowGuideClickEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the FollowGuideClickEvent subject. Despite the "Lifecycle" name, it supplies
 * the holder's createStateSubject.
 */
public final class ItemLifecycleSubjectProvider implements Factory<o.a.q0.b<FollowGuideClickEvent>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemLifecycleSubjectProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemLifecycleSubjectProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemLifecycleSubjectProvider(feedItemHolder);
    }

    @Override
    public o.a.q0.b<FollowGuideClickEvent> get() {
        return provideLifecycleSubject(this.holder);
    }

    public static o.a.q0.b<FollowGuideClickEvent> provideLifecycleSubject(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        o.a.q0.b<FollowGuideClickEvent> createStateSubject = feedItemHolder.createStateSubject();
        // A null subject throws NullPointerException here, so consumers never receive null.
        Preconditions.checkNotNull(createStateSubject, "Cannot return null from a non-@Nullable @Provides method");
        return createStateSubject;
    }
}
