/*
 * Dagger factory for a Boolean, read from the module's isRepositoryUpToDate() on each get().
 */
package app.feed.operate;

import dagger.internal.Factory;

public final class FlagProvider implements Factory<Boolean> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public FlagProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static FlagProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new FlagProvider(videoFeedModule);
    }

    /**
     * The value is a primitive, so no null check is needed; get() boxes it into a Boolean.
     */
    public static boolean provideFlag(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return videoFeedModule.isRepositoryUpToDate();
    }

    @Override
    public Boolean get() {
        return provideFlag(this.module);
    }
}
