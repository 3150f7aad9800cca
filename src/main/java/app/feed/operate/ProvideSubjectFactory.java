/*
 * Provides the module's refresh-action stream of ListActions as an Observable, the read side for
 * consumers. get delegates to the static method, which fails fast on null.
 */
package app.feed.operate;

import app.feed.action.ListActions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSubjectFactory implements Factory<io.reactivex.Observable<ListActions>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public ProvideSubjectFactory(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static ProvideSubjectFactory create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new ProvideSubjectFactory(videoFeedModule);
    }

    /**
     * Pulls get_refreshAction from the module on every call with no caching; the component wraps
     * this factory so its consumers see one instance.
     */
    public static io.reactivex.Observable<ListActions> provideSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        io.reactivex.Observable<ListActions> provideSubject = videoFeedModule.get_refreshAction();
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override 
    public io.reactivex.Observable<ListActions> get() {
        return provideSubject(this.module);
    }
}
