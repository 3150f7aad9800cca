/*
 * Dagger factory that supplies an Observer of VideoActions from a VideoFeedModule, a receiving end
 * that callers can push values into with onNext; get() forwards to the static provide method.
 */
package app.modules.matrix.feature.videofeed.operate;

import app.feed.operate.VideoFeedBuilder;
import app.feed.action.VideoActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observer;

public final class VideoActionsStreamFactory implements Factory<Observer<VideoActions>> {
    public final VideoFeedBuilder.VideoFeedModule component;

    public VideoActionsStreamFactory(VideoFeedBuilder.VideoFeedModule component) {
        this.component = component;
    }

    public static VideoActionsStreamFactory create(VideoFeedBuilder.VideoFeedModule component) {
        return new VideoActionsStreamFactory(component);
    }

    public static Observer<VideoActions> provideVideoActionsStream(VideoFeedBuilder.VideoFeedModule component) {
        Observer<VideoActions> videoActionsStream = component.videoActionsStream();
        Preconditions.checkNotNull(videoActionsStream, "Cannot return null from a non-@Nullable @Provides method");
        return videoActionsStream;
    }

    @Override // javax.inject.Provider
    public Observer<VideoActions> get() {
        return provideVideoActionsStream(this.component);
    }
}
