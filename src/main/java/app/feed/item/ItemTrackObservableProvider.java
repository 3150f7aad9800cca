/*
 * Supplies the item's LandMarkClickInfo stream for injection: get() returns landMarkClickStream()
 * from the held FeedItemHolder, queried again on each call, with no caching in this factory.
 */
package app.feed.item;

import videofeed.landmark.click.LandMarkClickInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemTrackObservableProvider implements Factory<io.reactivex.Observable<LandMarkClickInfo>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public ItemTrackObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static ItemTrackObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new ItemTrackObservableProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.Observable<LandMarkClickInfo> get() {
        return provideTrackObservable(this.holder);
    }

    /**
     * checkNotNull turns a null from the holder into a NullPointerException with the message, so
     * injected consumers always get a stream.
     */
    public static io.reactivex.Observable<LandMarkClickInfo> provideTrackObservable(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.Observable<LandMarkClickInfo> landMarkClickStream = feedItemHolder.landMarkClickStream();
        Preconditions.checkNotNull(landMarkClickStream, "Cannot return null from a non-@Nullable @Provides method");
        return landMarkClickStream;
    }
}
