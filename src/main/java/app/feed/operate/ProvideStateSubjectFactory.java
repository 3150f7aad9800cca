/*
 * Provides the module's guide-state stream, an Observable of Unit whose items carry no data and
 * act only as signals. get routes through the static method and its null check.
 */
package app.feed.operate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Unit;

public final class ProvideStateSubjectFactory implements Factory<io.reactivex.Observable<Unit>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public ProvideStateSubjectFactory(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static ProvideStateSubjectFactory create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new ProvideStateSubjectFactory(videoFeedModule);
    }

    /**
     * Each call reads getGuideState again; wrapping the factory in DoubleCheck, as the component
     * does, is what makes a single stream shared.
     */
    public static io.reactivex.Observable<Unit> provideStateSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        io.reactivex.Observable<Unit> provideStateSubject = videoFeedModule.getGuideState();
        Preconditions.checkNotNull(provideStateSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideStateSubject;
    }

    @Override 
    public io.reactivex.Observable<Unit> get() {
        return provideStateSubject(this.module);
    }
}
