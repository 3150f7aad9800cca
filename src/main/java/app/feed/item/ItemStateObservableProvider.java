/*
 * Supplies an Observer of FeedSourceEvent, the value clickEventSource() on the held FeedItemHolder
 * returns; get() asks the holder afresh on every call.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemStateObservableProvider implements Factory<io.reactivex.Observer<FeedSourceEvent>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemStateObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemStateObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemStateObservableProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.Observer<FeedSourceEvent> get() {
        return provideStateSource(this.holder);
    }

    /**
     * Static and callable without a factory; checkNotNull throws a NullPointerException carrying
     * the message if the holder returns null.
     */
    public static io.reactivex.Observer<FeedSourceEvent> provideStateSource(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.Observer<FeedSourceEvent> clickEventSource = feedItemHolder.clickEventSource();
        Preconditions.checkNotNull(clickEventSource, "Cannot return null from a non-@Nullable @Provides method");
        return clickEventSource;
    }
}
