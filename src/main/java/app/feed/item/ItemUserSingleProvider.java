package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that, despite the "User" name, supplies the holder's inputCommentSource.
 */
public final class ItemUserSingleProvider implements Factory<o.a.x<p.q_2>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemUserSingleProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemUserSingleProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemUserSingleProvider(feedItemHolder);
    }

    @Override
    public o.a.x<p.q_2> get() {
        return provideUserSource(this.holder);
    }

    public static o.a.x<p.q_2> provideUserSource(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        o.a.x<p.q_2> inputCommentSource = feedItemHolder.inputCommentSource();
        // A null inputCommentSource throws NullPointerException here instead of being injected.
        Preconditions.checkNotNull(inputCommentSource, "Cannot return null from a non-@Nullable @Provides method");
        return inputCommentSource;
    }
}
