/*
 * Supplies the item's FeedSourceEvent stream for injection by reading clickEventStream() from the
 * held FeedItemHolder each time get() runs, so any sharing of one stream between callers is up to
 * the holder.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemEventObservableProvider implements Factory<io.reactivex.Observable<FeedSourceEvent>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemEventObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemEventObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemEventObservableProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.Observable<FeedSourceEvent> get() {
        return provideEventObservable(this.holder);
    }

    /**
     * checkNotNull throws a NullPointerException with the message when the holder returns null, so
     * the result is never null.
     */
    public static io.reactivex.Observable<FeedSourceEvent> provideEventObservable(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.Observable<FeedSourceEvent> clickEventStream = feedItemHolder.clickEventStream();
        Preconditions.checkNotNull(clickEventStream, "Cannot return null from a non-@Nullable @Provides method");
        return clickEventStream;
    }
}
