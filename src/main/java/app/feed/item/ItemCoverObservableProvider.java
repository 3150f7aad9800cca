package app.feed.item;

import app.videofeed.notecontent.di.NoteContentEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the NoteContentEvent stream. Despite the "Cover" name, it returns the
 * holder's collapseStream.
 */
public final class ItemCoverObservableProvider implements Factory<o.a.r_2<NoteContentEvent>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemCoverObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemCoverObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemCoverObservableProvider(feedItemHolder);
    }

    @Override
    public o.a.r_2<NoteContentEvent> get() {
        return provideCoverObservable(this.holder);
    }

    public static o.a.r_2<NoteContentEvent> provideCoverObservable(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        o.a.r_2<NoteContentEvent> collapseStream = feedItemHolder.collapseStream();
        // A null collapseStream throws NullPointerException here instead of being injected.
        Preconditions.checkNotNull(collapseStream, "Cannot return null from a non-@Nullable @Provides method");
        return collapseStream;
    }
}
