/*
 * Supplies an Observer of kotlin.Unit, taken from inputCommentSource() on the held FeedItemHolder
 * each time get() runs; pushing Unit into it sends a bare signal.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemUserSingleProvider implements Factory<io.reactivex.Observer<kotlin.Unit>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemUserSingleProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemUserSingleProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemUserSingleProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.Observer<kotlin.Unit> get() {
        return provideUserSource(this.holder);
    }

    /**
     * A null from the holder makes checkNotNull throw a NullPointerException carrying the message.
     */
    public static io.reactivex.Observer<kotlin.Unit> provideUserSource(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.Observer<kotlin.Unit> inputCommentSource = feedItemHolder.inputCommentSource();
        Preconditions.checkNotNull(inputCommentSource, "Cannot return null from a non-@Nullable @Provides method");
        return inputCommentSource;
    }
}
