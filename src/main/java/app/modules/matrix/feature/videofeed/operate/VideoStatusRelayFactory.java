package app.modules.matrix.feature.videofeed.operate;

import app.feed.action.VideoStatusActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import o.a.r_2;

/**
 * This provider defers to the module's videoStatusRelay on every get. It caches nothing, so
 * whether callers share one instance is up to the module.
 */
public final class VideoStatusRelayFactory implements Factory<r_2<VideoStatusActions>> {
    public final VideoFeedBuilder.VideoFeedModule component;

    public VideoStatusRelayFactory(VideoFeedBuilder.VideoFeedModule component) {
        this.component = component;
    }

    public static VideoStatusRelayFactory create(VideoFeedBuilder.VideoFeedModule component) {
        return new VideoStatusRelayFactory(component);
    }

    /**
     * The binding is not declared nullable, so a null from the module is rejected with a
     * NullPointerException.
     */
    public static r_2<VideoStatusActions> provideVideoStatusRelay(VideoFeedBuilder.VideoFeedModule component) {
        r_2<VideoStatusActions> videoStatusRelay = component.videoStatusRelay();
        Preconditions.checkNotNull(videoStatusRelay, "Cannot return null from a non-@Nullable @Provides method");
        return videoStatusRelay;
    }

    @Override // javax.inject.Provider
    public r_2<VideoStatusActions> get() {
        return provideVideoStatusRelay(this.component);
    }
}
