/*
 * Exposes the module's follow-state boolean subject to the dependency graph. get delegates to the
 * static method, which reads the module on each call and throws on a null result.
 */
package app.feed.operate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBoolSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<Boolean>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public ProvideBoolSubjectFactory(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static ProvideBoolSubjectFactory create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new ProvideBoolSubjectFactory(videoFeedModule);
    }

    /**
     * There is no caching here: every call asks the module again, so sharing one subject relies on
     * a caching wrapper such as the DoubleCheck the component puts around this factory.
     */
    public static io.reactivex.subjects.PublishSubject<Boolean> provideBoolSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        io.reactivex.subjects.PublishSubject<Boolean> provideBoolSubject = videoFeedModule.getFollowState();
        Preconditions.checkNotNull(provideBoolSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideBoolSubject;
    }

    @Override 
    public io.reactivex.subjects.PublishSubject<Boolean> get() {
        return provideBoolSubject(this.module);
    }
}
