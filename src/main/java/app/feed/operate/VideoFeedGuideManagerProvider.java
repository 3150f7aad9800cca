/*
 * Dagger factory that supplies the VideoFeedGuideManager held by the module. It calls
 * getVideoFeedGuideManager() on every get(), through the static provideVideoFeedGuideManager.
 */
package app.feed.operate;

import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoFeedGuideManagerProvider implements Factory<VideoFeedGuideManager> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public VideoFeedGuideManagerProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static VideoFeedGuideManagerProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new VideoFeedGuideManagerProvider(videoFeedModule);
    }

    public static VideoFeedGuideManager provideVideoFeedGuideManager(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // A null guide manager throws a NullPointerException with the @Provides message instead of
        // being injected.
        return (VideoFeedGuideManager) Preconditions.checkNotNull(videoFeedModule.getVideoFeedGuideManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VideoFeedGuideManager get() {
        return provideVideoFeedGuideManager(this.module);
    }
}
