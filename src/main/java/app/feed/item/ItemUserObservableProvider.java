package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that, despite the "User" name, supplies the holder's inputCommentStream.
 */
public final class ItemUserObservableProvider implements Factory<o.a.r_2<p.q_2>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemUserObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemUserObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemUserObservableProvider(feedItemHolder);
    }

    @Override
    public o.a.r_2<p.q_2> get() {
        return provideUserObservable(this.holder);
    }

    public static o.a.r_2<p.q_2> provideUserObservable(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        o.a.r_2<p.q_2> inputCommentStream = feedItemHolder.inputCommentStream();
        // A null inputCommentStream throws NullPointerException here instead of being injected.
        Preconditions.checkNotNull(inputCommentStream, "Cannot return null from a non-@Nullable @Provides method");
        return inputCommentStream;
    }
}
