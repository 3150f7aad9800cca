/*
 * Dagger factory that exposes the Observable of VideoTrackEvents from a VideoFeedModule to
 * anything injected from this graph; get() forwards to the static provide method, which reads the
 * module and refuses null.
 */
package app.modules.matrix.feature.videofeed.operate;

import app.feed.operate.VideoFeedBuilder;
import app.minezo.noteclick.VideoTrackEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class VideoTrackEventsFactory implements Factory<Observable<VideoTrackEvents>> {
    public final VideoFeedBuilder.VideoFeedModule component;

    public VideoTrackEventsFactory(VideoFeedBuilder.VideoFeedModule component) {
        this.component = component;
    }

    public static VideoTrackEventsFactory create(VideoFeedBuilder.VideoFeedModule component) {
        return new VideoTrackEventsFactory(component);
    }

    public static Observable<VideoTrackEvents> provideVideoTrackEvents(VideoFeedBuilder.VideoFeedModule component) {
        Observable<VideoTrackEvents> videoTrackEvents = component.videoTrackEvents();
        Preconditions.checkNotNull(videoTrackEvents, "Cannot return null from a non-@Nullable @Provides method");
        return videoTrackEvents;
    }

    @Override // javax.inject.Provider
    public Observable<VideoTrackEvents> get() {
        return provideVideoTrackEvents(this.component);
    }
}
