/*
 * Dagger factory that supplies an Observer<HandlerActions>, read from the module's getLikeAction()
 * each time get() or the static provideFeedEventObservable runs.
 */
package app.feed.operate;

import app.feed.action.HandlerActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedEventObservableProvider implements Factory<io.reactivex.Observer<HandlerActions>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public FeedEventObservableProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static FeedEventObservableProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new FeedEventObservableProvider(videoFeedModule);
    }

    public static io.reactivex.Observer<HandlerActions> provideFeedEventObservable(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // The unchecked cast adapts the module's return to Observer<HandlerActions>; a null throws
        // a NullPointerException with the @Provides message.
        return (io.reactivex.Observer) Preconditions.checkNotNull(videoFeedModule.getLikeAction(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.Observer<HandlerActions> get() {
        return provideFeedEventObservable(this.module);
    }
}
