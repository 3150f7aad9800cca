/*
 * Supplies the BehaviorSubject of SlideState that the feed item holder creates, to wherever a
 * Provider of that subject is injected.
 */
package app.feed.item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import videofeed.slide.state.SlideState;

public final class ActionEventSubjectFactory implements Factory<io.reactivex.subjects.BehaviorSubject<SlideState>> {
    public final FeedItemBuilder.FeedItemHolder component;

    public ActionEventSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static ActionEventSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new ActionEventSubjectFactory(component3);
    }

    /**
     * Asks the holder for the subject on every call and caches nothing, so whether callers share
     * one subject depends on createPlaybackSubject.
     */
    public static io.reactivex.subjects.BehaviorSubject<SlideState> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        io.reactivex.subjects.BehaviorSubject<SlideState> provideSubject = component3.createPlaybackSubject();
        // A null from the holder stops injection here with a NullPointerException carrying this
        // message.
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public io.reactivex.subjects.BehaviorSubject<SlideState> get() {
        return provideSubject(this.component);
    }
}
