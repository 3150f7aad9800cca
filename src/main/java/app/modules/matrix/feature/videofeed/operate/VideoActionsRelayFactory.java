/*
 * Dagger factory that exposes the Observable of VideoActions held by a VideoFeedModule; get()
 * forwards to the static provide method, which reads it from the module on each call and refuses
 * null.
 */
package app.modules.matrix.feature.videofeed.operate;

import app.feed.operate.VideoFeedBuilder;
import app.feed.action.VideoActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class VideoActionsRelayFactory implements Factory<Observable<VideoActions>> {
    /**
     * Module the factory reads from, fixed at construction and consulted on every get().
     */
    public final VideoFeedBuilder.VideoFeedModule component;

    public VideoActionsRelayFactory(VideoFeedBuilder.VideoFeedModule component) {
        this.component = component;
    }

    public static VideoActionsRelayFactory create(VideoFeedBuilder.VideoFeedModule component) {
        return new VideoActionsRelayFactory(component);
    }

    public static Observable<VideoActions> provideVideoActionsRelay(VideoFeedBuilder.VideoFeedModule component) {
        Observable<VideoActions> videoActionsRelay = component.videoActionsRelay();
        Preconditions.checkNotNull(videoActionsRelay, "Cannot return null from a non-@Nullable @Provides method");
        return videoActionsRelay;
    }

    @Override // javax.inject.Provider
    public Observable<VideoActions> get() {
        return provideVideoActionsRelay(this.component);
    }
}
