/*
 * Supplies VideoFeedRepository to the graph; a null from getRepository() makes
 * Preconditions.checkNotNull throw a NullPointerException with the @Provides message.
 */
package app.feed.operate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the repository from getRepository(). Each get() asks the module again.
 */
public final class TrackerProvider implements Factory<VideoFeedRepository> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public TrackerProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static TrackerProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new TrackerProvider(videoFeedModule);
    }

    /**
     * The static form lets a caller that holds the module get the repository without creating a
     * factory.
     */
    public static VideoFeedRepository provideTracker(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return (VideoFeedRepository) Preconditions.checkNotNull(videoFeedModule.getRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VideoFeedRepository get() {
        return provideTracker(this.module);
    }
}
