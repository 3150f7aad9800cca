/*
 * Dagger factory that supplies an Observer of VideoStatusActions from a VideoFeedModule, an end
 * that callers feed values into; get() forwards to the static provide method, which reads the
 * module each time.
 */
package app.modules.matrix.feature.videofeed.operate;

import app.feed.operate.VideoFeedBuilder;
import app.feed.action.VideoStatusActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observer;

public final class VideoStatusStreamFactory implements Factory<Observer<VideoStatusActions>> {
    public final VideoFeedBuilder.VideoFeedModule component;

    public VideoStatusStreamFactory(VideoFeedBuilder.VideoFeedModule component) {
        this.component = component;
    }

    public static VideoStatusStreamFactory create(VideoFeedBuilder.VideoFeedModule component) {
        return new VideoStatusStreamFactory(component);
    }

    public static Observer<VideoStatusActions> provideVideoStatusStream(VideoFeedBuilder.VideoFeedModule component) {
        Observer<VideoStatusActions> videoStatusStream = component.videoStatusStream();
        Preconditions.checkNotNull(videoStatusStream, "Cannot return null from a non-@Nullable @Provides method");
        return videoStatusStream;
    }

    @Override // javax.inject.Provider
    public Observer<VideoStatusActions> get() {
        return provideVideoStatusStream(this.component);
    }
}
