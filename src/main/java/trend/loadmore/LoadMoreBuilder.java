/*
 * Item factory for the load-more row. It receives the dependency once. For each row it creates, it
 * checks the parent and both streams for null and delegates to a new LoadMoreViewBuilder built
 * from getData().
 */
package trend.loadmore;

import android.view.ViewGroup;

import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean;

import io.reactivex.Observable;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreBuilder extends ItemComponentFactory<LoadMoreViewBuilder.LoadMoreDependency, MatrixLoadMoreItemBean, LoadMoreRouter> {

    public LoadMoreBuilder(LoadMoreViewBuilder.LoadMoreDependency loadMoreDependency) {
        super(loadMoreDependency);
        Intrinsics.checkParameterIsNotNull(loadMoreDependency, "dependency");
    }

    @Override
    public LoadMoreRouter createComponents(ViewGroup viewGroup, Observable<Triple<Function0<Integer>, MatrixLoadMoreItemBean, Object>> observable, Observable<Pair<HolderEvent, Integer>> observable2) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        Intrinsics.checkParameterIsNotNull(observable, "updateObservable");
        Intrinsics.checkParameterIsNotNull(observable2, "lifecycleObservable");
        // A new view builder is made on every call; the parent and both streams are passed to it
        // unchanged.
        return new LoadMoreViewBuilder(getData()).build(viewGroup, observable, observable2);
    }
}
