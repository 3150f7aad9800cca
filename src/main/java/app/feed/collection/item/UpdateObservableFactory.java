/*
 * Dagger factory for an item's update stream, whose items carry a position supplier, a NoteFeed
 * and a payload object. get delegates to provideUpdateObservable, which returns the stream held by
 * the module and throws NullPointerException with the given message if it is null. Each call hands
 * back that same stream instance rather than building a new one, so all consumers share it.
 */
package app.feed.collection.item;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class UpdateObservableFactory implements Factory<Observable<Triple<Function0<Integer>, NoteFeed, Object>>> {
    public final CollectionItemViewBuilder.CollectionItemModule module;

    public UpdateObservableFactory(CollectionItemViewBuilder.CollectionItemModule module) {
        this.module = module;
    }

    @Override
    public Observable<Triple<Function0<Integer>, NoteFeed, Object>> get() {
        return provideUpdateObservable(module);
    }

    public static UpdateObservableFactory create(CollectionItemViewBuilder.CollectionItemModule module) {
        return new UpdateObservableFactory(module);
    }

    public static Observable<Triple<Function0<Integer>, NoteFeed, Object>> provideUpdateObservable(
            CollectionItemViewBuilder.CollectionItemModule module) {
        return Preconditions.checkNotNull(module.getUpdateObservable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
