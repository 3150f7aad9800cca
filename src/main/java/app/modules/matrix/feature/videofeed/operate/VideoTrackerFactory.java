/*
 * Dagger factory that supplies the VideoTracker built by a VideoFeedModule; get() forwards to the
 * static provide method, which asks the module and rejects null.
 */
package app.modules.matrix.feature.videofeed.operate;

import app.feed.operate.VideoFeedBuilder;
import app.minezo.noteclick.VideoTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoTrackerFactory implements Factory<VideoTracker> {
    public final VideoFeedBuilder.VideoFeedModule component;

    public VideoTrackerFactory(VideoFeedBuilder.VideoFeedModule component) {
        this.component = component;
    }

    public static VideoTrackerFactory create(VideoFeedBuilder.VideoFeedModule component) {
        return new VideoTrackerFactory(component);
    }

    public static VideoTracker provideVideoTracker(VideoFeedBuilder.VideoFeedModule component) {
        VideoTracker createTrackHelper = component.createTrackHelper();
        Preconditions.checkNotNull(createTrackHelper, "Cannot return null from a non-@Nullable @Provides method");
        return createTrackHelper;
    }

    @Override // javax.inject.Provider
    public VideoTracker get() {
        return provideVideoTracker(this.component);
    }
}
