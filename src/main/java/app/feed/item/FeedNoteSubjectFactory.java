/*
 * Provides the holder's updateStream, whose items are triples of a lazy Integer supplier, a
 * NoteFeed and an arbitrary Object, as an injectable Observable.
 */
package app.feed.item;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class FeedNoteSubjectFactory implements Factory<Observable<Triple<Function0<Integer>, NoteFeed, Object>>> {
    public final FeedItemBuilder.FeedItemHolder component;

    public FeedNoteSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static FeedNoteSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new FeedNoteSubjectFactory(component3);
    }

    /**
     * The Function0 in each triple passes along unevaluated, so consumers get the Integer only
     * when they invoke it.
     */
    public static Observable<Triple<Function0<Integer>, NoteFeed, Object>> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> provideSubject = component3.updateStream();
        // Throws NullPointerException with this message if updateStream returns null.
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public Observable<Triple<Function0<Integer>, NoteFeed, Object>> get() {
        // Delegates on every call; nothing is stored besides the holder.
        return provideSubject(this.component);
    }
}
