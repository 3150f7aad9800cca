/*
 * Dagger factory for an Observable of NoteFeed and Integer pairs, read from the module's
 * getOrientationState() on every get(). It is the stream type that setPositionSubject stores in
 * the fragment.
 */
package app.feed.operate;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Pair;

public final class NoteFeedPositionSubjectProvider implements Factory<io.reactivex.Observable<Pair<NoteFeed, Integer>>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public NoteFeedPositionSubjectProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static NoteFeedPositionSubjectProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new NoteFeedPositionSubjectProvider(videoFeedModule);
    }

    public static io.reactivex.Observable<Pair<NoteFeed, Integer>> provideNoteFeedPositionSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // A null is rejected with a NullPointerException, and the raw cast adapts the return to
        // the pair type.
        return (io.reactivex.Observable) Preconditions.checkNotNull(videoFeedModule.getOrientationState(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.Observable<Pair<NoteFeed, Integer>> get() {
        return provideNoteFeedPositionSubject(this.module);
    }
}
