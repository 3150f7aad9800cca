package app.feed.operate;

import app.feed.action.HandlerActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the HandlerActions stream from otherActionsStream(). Each get() asks the
 * module again.
 */
public final class FeedEventObservableProvider implements Factory<o.a.x<HandlerActions>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public FeedEventObservableProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static FeedEventObservableProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new FeedEventObservableProvider(videoFeedModule);
    }

    public static o.a.x<HandlerActions> provideFeedEventObservable(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // If the module returns null, this throws NullPointerException instead of injecting null.
        return (o.a.x) Preconditions.checkNotNull(videoFeedModule.otherActionsStream(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public o.a.x<HandlerActions> get() {
        return provideFeedEventObservable(this.module);
    }
}
