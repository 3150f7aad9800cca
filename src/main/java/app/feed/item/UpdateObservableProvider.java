/*
 * Supplies a stream of LandMarksListType read from itemViewTypeStream() on the held
 * FeedItemHolder; get() asks the holder on every call and keeps nothing itself.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateObservableProvider implements Factory<io.reactivex.Observable<LandMarksListType>> {
    public final FeedItemBuilder.FeedItemHolder holder;

    public UpdateObservableProvider(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        this.holder = feedItemHolder;
    }

    public static UpdateObservableProvider create(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        return new UpdateObservableProvider(feedItemHolder);
    }

    @Override
    public io.reactivex.Observable<LandMarksListType> get() {
        return provideUpdateObservable(this.holder);
    }

    /**
     * Static so it can be called without a factory; checkNotNull turns a null from the holder into
     * a NullPointerException.
     */
    public static io.reactivex.Observable<LandMarksListType> provideUpdateObservable(FeedItemBuilder.FeedItemHolder feedItemHolder) {
        io.reactivex.Observable<LandMarksListType> itemViewTypeStream = feedItemHolder.itemViewTypeStream();
        Preconditions.checkNotNull(itemViewTypeStream, "Cannot return null from a non-@Nullable @Provides method");
        return itemViewTypeStream;
    }
}
