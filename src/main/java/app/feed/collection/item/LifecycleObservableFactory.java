/*
 * Dagger factory for an item's lifecycle stream, which pairs holder events with an integer. get
 * delegates to provideLifecycleObservable, which returns the stream stored in the module and
 * throws NullPointerException with the given message if it is null. Every call returns the same
 * stream instance the module was built with; no new stream is created per injection.
 */
package app.feed.collection.item;

import lorvodex.lifecycle.HolderEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Pair;

public final class LifecycleObservableFactory implements Factory<Observable<Pair<HolderEvent, Integer>>> {
    public final CollectionItemViewBuilder.CollectionItemModule module;

    public LifecycleObservableFactory(CollectionItemViewBuilder.CollectionItemModule module) {
        this.module = module;
    }

    @Override
    public Observable<Pair<HolderEvent, Integer>> get() {
        return provideLifecycleObservable(module);
    }

    public static LifecycleObservableFactory create(CollectionItemViewBuilder.CollectionItemModule module) {
        return new LifecycleObservableFactory(module);
    }

    public static Observable<Pair<HolderEvent, Integer>> provideLifecycleObservable(
            CollectionItemViewBuilder.CollectionItemModule module) {
        return Preconditions.checkNotNull(module.getLifecycleObservable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
