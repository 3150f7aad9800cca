package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the FeedSourceEvent stream, taken from the holder's clickEventStream.
 */
public final class ItemEventObservableProvider implements Factory<o.a.r_2<FeedSourceEvent>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemEventObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemEventObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemEventObservableProvider(feedItemHolder);
    }

    @Override
    public o.a.r_2<FeedSourceEvent> get() {
        return provideEventObservable(this.holder);
    }

    public static o.a.r_2<FeedSourceEvent> provideEventObservable(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        o.a.r_2<FeedSourceEvent> clickEventStream = feedItemHolder.clickEventStream();
        // If the holder returns null, NullPointerException is thrown here before the stream
        // reaches any consumer.
        Preconditions.checkNotNull(clickEventStream, "Cannot return null from a non-@Nullable @Provides method");
        return clickEventStream;
    }
}
