/*
 * Supplies the VideoFeedGuidePresenter returned by presenter() on the held FeedItemHolder, asked
 * for afresh on each get() call.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<VideoFeedGuidePresenter> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public PresenterProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static PresenterProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new PresenterProvider(feedItemHolder);
    }

    @Override
    public VideoFeedGuidePresenter get() {
        return providePresenter(this.holder);
    }

    /**
     * checkNotNull throws a NullPointerException with the message when the holder returns null.
     */
    public static VideoFeedGuidePresenter providePresenter(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        VideoFeedGuidePresenter presenter = feedItemHolder.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
