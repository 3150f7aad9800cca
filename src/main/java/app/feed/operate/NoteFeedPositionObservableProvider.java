/*
 * Dagger factory that exposes the module's getIndexActionsObserver() as an Observer of NoteFeed
 * and Integer pairs. get() delegates to the static provideNoteFeedPositionObservable, which calls
 * the module every time.
 */
package app.feed.operate;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Pair;

public final class NoteFeedPositionObservableProvider implements Factory<io.reactivex.Observer<Pair<NoteFeed, Integer>>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public NoteFeedPositionObservableProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static NoteFeedPositionObservableProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new NoteFeedPositionObservableProvider(videoFeedModule);
    }

    public static io.reactivex.Observer<Pair<NoteFeed, Integer>> provideNoteFeedPositionObservable(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // The raw cast fits the module's observer to the pair type; a null return throws a
        // NullPointerException here.
        return (io.reactivex.Observer) Preconditions.checkNotNull(videoFeedModule.getIndexActionsObserver(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public io.reactivex.Observer<Pair<NoteFeed, Integer>> get() {
        return provideNoteFeedPositionObservable(this.module);
    }
}
