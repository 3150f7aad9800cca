/*
 * Provides the holder's lifecycleStream, an Observable of HolderEvent paired with an Integer, to
 * anything injected with that type.
 */
package app.feed.item;

import lorvodex.lifecycle.HolderEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Pair;

public final class FeedAdsSubjectFactory implements Factory<Observable<Pair<HolderEvent, Integer>>> {
    public final FeedItemBuilder.FeedItemHolder component;

    public FeedAdsSubjectFactory(FeedItemBuilder.FeedItemHolder component3) {
        this.component = component3;
    }

    public static FeedAdsSubjectFactory create(FeedItemBuilder.FeedItemHolder component3) {
        return new FeedAdsSubjectFactory(component3);
    }

    /**
     * Returns exactly what lifecycleStream returns once it is known to be non-null; the pairs pass
     * through untouched.
     */
    public static Observable<Pair<HolderEvent, Integer>> provideSubject(FeedItemBuilder.FeedItemHolder component3) {
        Observable<Pair<HolderEvent, Integer>> provideSubject = component3.lifecycleStream();
        // A null stream raises NullPointerException with this message instead of reaching
        // subscribers.
        Preconditions.checkNotNull(provideSubject, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubject;
    }

    @Override // javax.inject.Provider
    public Observable<Pair<HolderEvent, Integer>> get() {
        return provideSubject(this.component);
    }
}
