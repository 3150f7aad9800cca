/*
 * Provides the module's observer of list actions, the write side into which ListActions events are
 * pushed. get defers to the static method, which checks that the result is non-null.
 */
package app.feed.operate;

import app.feed.action.ListActions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSlideSubjectFactory implements Factory<io.reactivex.Observer<ListActions>> {
    public final VideoFeedBuilder.VideoFeedModule module;

    public ProvideSlideSubjectFactory(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        this.module = videoFeedModule;
    }

    public static ProvideSlideSubjectFactory create(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        return new ProvideSlideSubjectFactory(videoFeedModule);
    }

    /**
     * Reads getListActionsObserver again on each call; a null result throws a NullPointerException
     * carrying the provision message.
     */
    public static io.reactivex.Observer<ListActions> provideSlideSubject(VideoFeedBuilder.VideoFeedModule videoFeedModule) {
        io.reactivex.Observer<ListActions> provideSlideSubject = videoFeedModule.getListActionsObserver();
        Preconditions.checkNotNull(provideSlideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSlideSubject;
    }

    @Override 
    public io.reactivex.Observer<ListActions> get() {
        return provideSlideSubject(this.module);
    }
}
