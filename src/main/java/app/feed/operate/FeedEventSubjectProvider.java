/*
 * Dagger factory for the Observable<HandlerActions> binding, read from the module's
 * getRefreshAction() on every get(). It matches the type that setFeedEventSubject stores in the
 * fragment.
 */
package app.feed.operate;

import app.feed.action.HandlerActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedEventSubjectProvider implements Factory<io.reactivex.Observable<HandlerActions>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public FeedEventSubjectProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static FeedEventSubjectProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new FeedEventSubjectProvider(videoFeedModule);
    }

    public static io.reactivex.Observable<HandlerActions> provideFeedEventSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // A null from getRefreshAction is rejected here with a NullPointerException.
        return (io.reactivex.Observable) Preconditions.checkNotNull(videoFeedModule.getRefreshAction(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.Observable<HandlerActions> get() {
        return provideFeedEventSubject(this.module);
    }
}
