/*
 * Dagger factory that exposes the Observable of VideoStatusActions from a VideoFeedModule; get()
 * forwards to the static provide method, which fetches it from the module each time it is called
 * and refuses null.
 */
package app.modules.matrix.feature.videofeed.operate;

import app.feed.operate.VideoFeedBuilder;
import app.feed.action.VideoStatusActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class VideoStatusRelayFactory implements Factory<Observable<VideoStatusActions>> {
    public final VideoFeedBuilder.VideoFeedModule component;

    public VideoStatusRelayFactory(VideoFeedBuilder.VideoFeedModule component) {
        this.component = component;
    }

    public static VideoStatusRelayFactory create(VideoFeedBuilder.VideoFeedModule component) {
        return new VideoStatusRelayFactory(component);
    }

    public static Observable<VideoStatusActions> provideVideoStatusRelay(VideoFeedBuilder.VideoFeedModule component) {
        Observable<VideoStatusActions> videoStatusRelay = component.videoStatusRelay();
        Preconditions.checkNotNull(videoStatusRelay, "Cannot return null from a non-@Nullable @Provides method");
        return videoStatusRelay;
    }

    @Override // javax.inject.Provider
    public Observable<VideoStatusActions> get() {
        return provideVideoStatusRelay(this.component);
    }
}
