/*
 * Factory that asks the module for a VideoCommentHolder on every get, with no caching of its own;
 * VideoFeedComponentImpl wraps it in DoubleCheck to reuse one instance.
 */
package app.videofeed.playback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoFeedPresenterFactory implements Factory<VideoCommentHolder> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public VideoFeedPresenterFactory(VideoFeedBuilder.VideoFeedModule module) {
        this.module = module;
    }

    public static VideoFeedPresenterFactory create(final VideoFeedBuilder.VideoFeedModule module) {
        return new VideoFeedPresenterFactory(module);
    }

    public static VideoCommentHolder providePresenter(final VideoFeedBuilder.VideoFeedModule module) {
        VideoCommentHolder presenter = module.presenter();
        // A null from module.presenter() throws NullPointerException with this message instead of
        // being returned.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public VideoCommentHolder get() {
        VideoCommentHolder presenter = providePresenter(module);
        return presenter;
    }
}
