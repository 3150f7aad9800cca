/*
 * Supplies an Observer of Boolean taken from visibilitySource() on the held FeedItemHolder; get()
 * asks the holder again on each call.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemVisibleSingleProvider implements Factory<io.reactivex.Observer<Boolean>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemVisibleSingleProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemVisibleSingleProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemVisibleSingleProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.Observer<Boolean> get() {
        return provideVisibleSource(this.holder);
    }

    /**
     * Static and callable without a factory; a null from the holder makes checkNotNull throw a
     * NullPointerException.
     */
    public static io.reactivex.Observer<Boolean> provideVisibleSource(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.Observer<Boolean> visibilitySource = feedItemHolder.visibilitySource();
        Preconditions.checkNotNull(visibilitySource, "Cannot return null from a non-@Nullable @Provides method");
        return visibilitySource;
    }
}
