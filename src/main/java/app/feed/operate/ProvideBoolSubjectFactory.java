package app.feed.operate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's Boolean subject. Every get() calls the module again; sharing comes from
 * the component's DoubleCheck wrapper.
 */
public final class ProvideBoolSubjectFactory implements Factory<o.a.q0.c<Boolean>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public ProvideBoolSubjectFactory(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static ProvideBoolSubjectFactory create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new ProvideBoolSubjectFactory(videoFeedModule);
    }

    public static o.a.q0.c<Boolean> provideBoolSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        o.a.q0.c<Boolean> provideBoolSubject = videoFeedModule.createBooleanSubject();
        // A null from the module fails here with NullPointerException.
        Preconditions.checkNotNull(provideBoolSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideBoolSubject;
    }

    @Override 
    public o.a.q0.c<Boolean> get() {
        return provideBoolSubject(this.module);
    }
}
