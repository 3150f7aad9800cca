/*
 * Supplies a Boolean stream read from visibilityStream() on the held FeedItemHolder; get() queries
 * the holder on every call, so this factory keeps no instance of its own.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemVisibleObservableProvider implements Factory<io.reactivex.Observable<Boolean>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemVisibleObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemVisibleObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemVisibleObservableProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.Observable<Boolean> get() {
        return provideVisibleObservable(this.holder);
    }

    /**
     * checkNotNull throws a NullPointerException with the message if visibilityStream() returns
     * null.
     */
    public static io.reactivex.Observable<Boolean> provideVisibleObservable(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.Observable<Boolean> visibilityStream = feedItemHolder.visibilityStream();
        Preconditions.checkNotNull(visibilityStream, "Cannot return null from a non-@Nullable @Provides method");
        return visibilityStream;
    }
}
