/*
 * Dagger factory for the Observable<OtherActions> binding, taken from the module's
 * get_likeAction() on each get(). It is the stream type that
 * FeedControllerMembersInjector.setActionSubject stores in the fragment.
 */
package app.feed.operate;

import app.feed.action.OtherActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedActionSubjectProvider implements Factory<io.reactivex.Observable<OtherActions>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public FeedActionSubjectProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static FeedActionSubjectProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new FeedActionSubjectProvider(videoFeedModule);
    }

    public static io.reactivex.Observable<OtherActions> provideFeedActionSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // A null from get_likeAction fails here with the @Provides message, rather than later when
        // the stream is used.
        return (io.reactivex.Observable) Preconditions.checkNotNull(videoFeedModule.get_likeAction(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.Observable<OtherActions> get() {
        return provideFeedActionSubject(this.module);
    }
}
