/*
 * Supplies the lifecycle stream of the load-more row by reading it from the scope on each get. A
 * null stream from the scope makes get throw a NullPointerException with this message.
 * LoadMoreComponent wraps this factory in a caching provider, so the scope's lifecycle is read at
 * most once per component.
 */
package trend.loadmore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import lorvodex.lifecycle.HolderEvent;
import kotlin.Pair;

public final class LoadMoreLifecycleFactory implements Factory<Observable<Pair<HolderEvent, Integer>>> {
    public final LoadMoreViewBuilder.LoadMoreScope scope;

    public LoadMoreLifecycleFactory(LoadMoreViewBuilder.LoadMoreScope loadMoreScope) {
        this.scope = loadMoreScope;
    }

    public static LoadMoreLifecycleFactory create(LoadMoreViewBuilder.LoadMoreScope loadMoreScope) {
        return new LoadMoreLifecycleFactory(loadMoreScope);
    }

    public static Observable<Pair<HolderEvent, Integer>> provideLifecycleObservable(LoadMoreViewBuilder.LoadMoreScope loadMoreScope) {
        Observable<Pair<HolderEvent, Integer>> lifecycle = loadMoreScope.lifecycle();
        Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycle;
    }

    @Override
    public Observable<Pair<HolderEvent, Integer>> get() {
        return provideLifecycleObservable(this.scope);
    }
}
