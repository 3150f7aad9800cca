/*
 * Provides the BehaviorSubject of SeekBarDraggingStatus from the holder's createPlayerSubject, so
 * injected classes receive that subject.
 */
package app.feed.item;

import app.videoprogress.event.SeekBarDraggingStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerSubjectFactory implements Factory<io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus>> {
    public final FeedItemBuilder.FeedItemHolder component;

    public TrackerSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static TrackerSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new TrackerSubjectFactory(component3);
    }

    /**
     * Static form that get uses; it can also be called directly with any holder instance.
     */
    public static io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> provideSubject = component3.createPlayerSubject();
        // A null subject is rejected here with NullPointerException before any subscriber can use
        // it.
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> get() {
        // Reads the holder stored by the constructor each time.
        return provideSubject(this.component);
    }
}
