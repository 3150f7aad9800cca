/*
 * Supplies an Observable of kotlin.Unit read from inputCommentStream() on the held FeedItemHolder;
 * Unit carries no data, so each emission is only a signal.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemUserObservableProvider implements Factory<io.reactivex.Observable<kotlin.Unit>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemUserObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemUserObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemUserObservableProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.Observable<kotlin.Unit> get() {
        return provideUserObservable(this.holder);
    }

    /**
     * Static so it can be called without a factory; checkNotNull throws a NullPointerException if
     * the holder returns null.
     */
    public static io.reactivex.Observable<kotlin.Unit> provideUserObservable(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.Observable<kotlin.Unit> inputCommentStream = feedItemHolder.inputCommentStream();
        Preconditions.checkNotNull(inputCommentStream, "Cannot return null from a non-@Nullable @Provides method");
        return inputCommentStream;
    }
}
