package app.feed.operate;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Pair;

/**
 * Dagger factory for the stream of note and Integer pairs from noteIndexRelay(). Each get() asks
 * the module again.
 */
public final class NoteFeedPositionSubjectProvider implements Factory<o.a.r_2<Pair<NoteFeed, Integer>>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public NoteFeedPositionSubjectProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static NoteFeedPositionSubjectProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new NoteFeedPositionSubjectProvider(videoFeedModule);
    }

    public static o.a.r_2<Pair<NoteFeed, Integer>> provideNoteFeedPositionSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // If the module returns null, this throws NullPointerException instead of injecting null.
        return (o.a.r_2) Preconditions.checkNotNull(videoFeedModule.noteIndexRelay(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public o.a.r_2<Pair<NoteFeed, Integer>> get() {
        return provideNoteFeedPositionSubject(this.module);
    }
}
