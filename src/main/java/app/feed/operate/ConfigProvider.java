/*
 * Dagger factory that supplies the ScreenOrientationListener held by the video feed module. Both
 * get() and the static provideConfig call the module's getScreenOrientationListener() every time.
 * A null there throws a NullPointerException with the @Provides message, so it never reaches an
 * injected field.
 */
package app.feed.operate;

import app.feed.controls.ScreenOrientationListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<ScreenOrientationListener> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public ConfigProvider(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static ConfigProvider create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new ConfigProvider(videoFeedModule);
    }

    public static ScreenOrientationListener provideConfig(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return (ScreenOrientationListener) Preconditions.checkNotNull(videoFeedModule.getScreenOrientationListener(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ScreenOrientationListener get() {
        return provideConfig(this.module);
    }
}
