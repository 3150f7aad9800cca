/*
 * Hands the module's presenter to the dependency graph, turning a null from the module into an
 * immediate NullPointerException instead of a later failure.
 */
package app.feed.operate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePresenterFactory implements Factory<VideoFeedPresenter> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public ProvidePresenterFactory(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static ProvidePresenterFactory create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new ProvidePresenterFactory(videoFeedModule);
    }

    /**
     * Calls the module's presenter() on every invocation, with no caching of its own.
     */
    public static VideoFeedPresenter providePresenter(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        VideoFeedPresenter providePresenter = videoFeedModule.presenter();
        Preconditions.checkNotNull(providePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return providePresenter;
    }

    @Override 
    public VideoFeedPresenter get() {
        return providePresenter(this.module);
    }
}
