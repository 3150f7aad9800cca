package app.feed.item;

import app.videofeed.notecontent.di.NoteContentEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the NoteContentEvent source. Despite the "Cover" name, it returns the
 * holder's collapseSource.
 */
public final class ItemCoverSingleProvider implements Factory<o.a.x<NoteContentEvent>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemCoverSingleProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemCoverSingleProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemCoverSingleProvider(feedItemHolder);
    }

    @Override
    public o.a.x<NoteContentEvent> get() {
        return provideCoverSource(this.holder);
    }

    public static o.a.x<NoteContentEvent> provideCoverSource(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        o.a.x<NoteContentEvent> collapseSource = feedItemHolder.collapseSource();
        // A null collapseSource throws NullPointerException here instead of being injected.
        Preconditions.checkNotNull(collapseSource, "Cannot return null from a non-@Nullable @Provides method");
        return collapseSource;
    }
}
