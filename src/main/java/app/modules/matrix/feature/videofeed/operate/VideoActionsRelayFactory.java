package app.modules.matrix.feature.videofeed.operate;

import app.feed.action.VideoActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import o.a.r_2;

/**
 * This provider defers to the module's videoActionsRelay on every get. It caches nothing, so
 * whether callers share one instance is up to the module.
 */
public final class VideoActionsRelayFactory implements Factory<r_2<VideoActions>> {
    public final VideoFeedBuilder.VideoFeedModule component;

    public VideoActionsRelayFactory(VideoFeedBuilder.VideoFeedModule component) {
        this.component = component;
    }

    public static VideoActionsRelayFactory create(VideoFeedBuilder.VideoFeedModule component) {
        return new VideoActionsRelayFactory(component);
    }

    /**
     * The binding is not declared nullable, so a null from the module is rejected with a
     * NullPointerException.
     */
    public static r_2<VideoActions> provideVideoActionsRelay(VideoFeedBuilder.VideoFeedModule component) {
        r_2<VideoActions> videoActionsRelay = component.videoActionsRelay();
        Preconditions.checkNotNull(videoActionsRelay, "Cannot return null from a non-@Nullable @Provides method");
        return videoActionsRelay;
    }

    @Override // javax.inject.Provider
    public r_2<VideoActions> get() {
        return provideVideoActionsRelay(this.component);
    }
}
