/*
 * Supplies the item's collapse event stream for injection: get() asks the held FeedItemHolder for
 * collapseStream() again on every call, with no caching here, and fails fast if the holder returns
 * null.
 */
package app.feed.item;

import app.videofeed.notecontent.di.NoteContentEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemCoverObservableProvider implements Factory<io.reactivex.Observable<NoteContentEvent>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemCoverObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemCoverObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemCoverObservableProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.Observable<NoteContentEvent> get() {
        return provideCoverObservable(this.holder);
    }

    /**
     * Static, so it can be called without a factory instance; Preconditions.checkNotNull throws a
     * NullPointerException carrying the message when the holder yields null.
     */
    public static io.reactivex.Observable<NoteContentEvent> provideCoverObservable(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.Observable<NoteContentEvent> collapseStream = feedItemHolder.collapseStream();
        Preconditions.checkNotNull(collapseStream, "Cannot return null from a non-@Nullable @Provides method");
        return collapseStream;
    }
}
