/*
 * Dagger factory for the AdvertTrackerBuilderFactory binding, which it takes from the module's
 * getFragmentController(). get() defers to the static provideDependency, which a caller holding a
 * module can also use without an instance.
 */
package app.feed.operate;

import app.lib.ads.tracker.AdvertTrackerBuilderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyProvider implements Factory<AdvertTrackerBuilderFactory> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public DependencyProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static DependencyProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new DependencyProvider(videoFeedModule);
    }

    public static AdvertTrackerBuilderFactory provideDependency(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so a null factory is never handed out.
        return (AdvertTrackerBuilderFactory) Preconditions.checkNotNull(videoFeedModule.getFragmentController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AdvertTrackerBuilderFactory get() {
        return provideDependency(this.module);
    }
}
