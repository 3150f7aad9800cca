package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Boolean visibility stream, taken from the holder's visibilityStream.
 */
public final class ItemVisibleObservableProvider implements Factory<o.a.r_2<Boolean>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemVisibleObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemVisibleObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemVisibleObservableProvider(feedItemHolder);
    }

    @Override
    public o.a.r_2<Boolean> get() {
        return provideVisibleObservable(this.holder);
    }

    public static o.a.r_2<Boolean> provideVisibleObservable(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        o.a.r_2<Boolean> visibilityStream = feedItemHolder.visibilityStream();
        // If the holder returns null, NullPointerException is thrown here rather than injecting
        // null.
        Preconditions.checkNotNull(visibilityStream, "Cannot return null from a non-@Nullable @Provides method");
        return visibilityStream;
    }
}
