package app.feed.operate;

import app.feed.action.OtherActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the OtherActions stream from handlerActionsRelay(). Each get() asks the
 * module again.
 */
public final class FeedActionSubjectProvider implements Factory<o.a.r_2<OtherActions>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public FeedActionSubjectProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static FeedActionSubjectProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new FeedActionSubjectProvider(videoFeedModule);
    }

    public static o.a.r_2<OtherActions> provideFeedActionSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // If the module returns null, this throws NullPointerException instead of injecting null.
        return (o.a.r_2) Preconditions.checkNotNull(videoFeedModule.handlerActionsRelay(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public o.a.r_2<OtherActions> get() {
        return provideFeedActionSubject(this.module);
    }
}
