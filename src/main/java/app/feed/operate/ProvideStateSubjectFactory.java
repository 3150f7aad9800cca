package app.feed.operate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Unit;

/**
 * Supplies the module's Unit relay. Every get() calls the module again; sharing comes from the
 * component's DoubleCheck wrapper.
 */
public final class ProvideStateSubjectFactory implements Factory<o.a.r_2<Unit>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public ProvideStateSubjectFactory(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static ProvideStateSubjectFactory create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new ProvideStateSubjectFactory(videoFeedModule);
    }

    public static o.a.r_2<Unit> provideStateSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        o.a.r_2<Unit> provideStateSubject = videoFeedModule.unitRelay();
        // A null from the module fails here with NullPointerException.
        Preconditions.checkNotNull(provideStateSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideStateSubject;
    }

    @Override 
    public o.a.r_2<Unit> get() {
        return provideStateSubject(this.module);
    }
}
