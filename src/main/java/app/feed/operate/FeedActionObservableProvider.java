/*
 * Dagger factory that exposes the module's getOtherActionsObserver() as the Observer<OtherActions>
 * binding. Each get() asks the module again, through the static provideFeedActionObservable.
 */
package app.feed.operate;

import app.feed.action.OtherActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedActionObservableProvider implements Factory<io.reactivex.Observer<OtherActions>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public FeedActionObservableProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static FeedActionObservableProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new FeedActionObservableProvider(videoFeedModule);
    }

    public static io.reactivex.Observer<OtherActions> provideFeedActionObservable(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // The raw cast fits the module's return to the generic observer type; a null return throws
        // a NullPointerException here.
        return (io.reactivex.Observer) Preconditions.checkNotNull(videoFeedModule.getOtherActionsObserver(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.Observer<OtherActions> get() {
        return provideFeedActionObservable(this.module);
    }
}
