/*
 * Supplies the update stream of the load-more row by reading it from the scope on each get. Each
 * item in the stream holds a position supplier, the item bean and a payload. A null stream makes
 * get throw a NullPointerException. LoadMoreComponent caches the first result and binds it to each
 * controller it injects.
 */
package trend.loadmore;

import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class LoadMoreUpdateFactory implements Factory<Observable<Triple<Function0<Integer>, MatrixLoadMoreItemBean, Object>>> {
    public final LoadMoreViewBuilder.LoadMoreScope scope;

    public LoadMoreUpdateFactory(LoadMoreViewBuilder.LoadMoreScope loadMoreScope) {
        this.scope = loadMoreScope;
    }

    public static LoadMoreUpdateFactory create(LoadMoreViewBuilder.LoadMoreScope loadMoreScope) {
        return new LoadMoreUpdateFactory(loadMoreScope);
    }

    public static Observable<Triple<Function0<Integer>, MatrixLoadMoreItemBean, Object>> provideUpdateObservable(LoadMoreViewBuilder.LoadMoreScope loadMoreScope) {
        // Reads the stream straight from the scope with no transformation; get delegates here with
        // the stored scope.
        Observable<Triple<Function0<Integer>, MatrixLoadMoreItemBean, Object>> update = loadMoreScope.update();
        Preconditions.checkNotNull(update, "Cannot return null from a non-@Nullable @Provides method");
        return update;
    }

    @Override
    public Observable<Triple<Function0<Integer>, MatrixLoadMoreItemBean, Object>> get() {
        return provideUpdateObservable(this.scope);
    }
}
