/*
 * Provides the holder's videoPlayStream, an Observable of PlayerControlState, as an injectable
 * value.
 */
package app.feed.item;

import app.videofeed.playback.PlayerControlState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;

public final class StatusSubjectFactory implements Factory<Observable<PlayerControlState>> {
    public final FeedItemBuilder.FeedItemHolder component;

    public StatusSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static StatusSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new StatusSubjectFactory(component3);
    }

    /**
     * Delegates to videoPlayStream and checks the result, so a missing stream surfaces here as a
     * NullPointerException rather than later at subscription.
     */
    public static Observable<PlayerControlState> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        Observable<PlayerControlState> provideSubject = component3.videoPlayStream();
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public Observable<PlayerControlState> get() {
        // Each get repeats the holder call; no value is cached.
        return provideSubject(this.component);
    }
}
