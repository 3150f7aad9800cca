/*
 * Supplies the observer side of the item's collapse events: get() hands out whatever
 * collapseSource() on the held FeedItemHolder returns, asking the holder again on each call.
 */
package app.feed.item;

import app.videofeed.notecontent.di.NoteContentEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemCoverSingleProvider implements Factory<io.reactivex.Observer<NoteContentEvent>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemCoverSingleProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemCoverSingleProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemCoverSingleProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.Observer<NoteContentEvent> get() {
        return provideCoverSource(this.holder);
    }

    /**
     * Callable without a factory instance; a null from collapseSource() makes checkNotNull throw a
     * NullPointerException, so callers never receive null.
     */
    public static io.reactivex.Observer<NoteContentEvent> provideCoverSource(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.Observer<NoteContentEvent> collapseSource = feedItemHolder.collapseSource();
        Preconditions.checkNotNull(collapseSource, "Cannot return null from a non-@Nullable @Provides method");
        return collapseSource;
    }
}
