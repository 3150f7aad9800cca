package app.modules.matrix.feature.videofeed.operate;

import app.feed.action.VideoActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import o.a.x;

/**
 * This provider defers to the module's videoActionsStream on every get. It caches nothing, so
 * whether callers share one instance is up to the module.
 */
public final class VideoActionsStreamFactory implements Factory<x<VideoActions>> {
    public final VideoFeedBuilder.VideoFeedModule component;

    public VideoActionsStreamFactory(VideoFeedBuilder.VideoFeedModule component) {
        this.component = component;
    }

    public static VideoActionsStreamFactory create(VideoFeedBuilder.VideoFeedModule component) {
        return new VideoActionsStreamFactory(component);
    }

    /**
     * The binding is not declared nullable, so a null from the module is rejected with a
     * NullPointerException.
     */
    public static x<VideoActions> provideVideoActionsStream(VideoFeedBuilder.VideoFeedModule component) {
        x<VideoActions> videoActionsStream = component.videoActionsStream();
        Preconditions.checkNotNull(videoActionsStream, "Cannot return null from a non-@Nullable @Provides method");
        return videoActionsStream;
    }

    @Override // javax.inject.Provider
    public x<VideoActions> get() {
        return provideVideoActionsStream(this.component);
    }
}
