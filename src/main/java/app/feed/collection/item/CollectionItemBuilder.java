/*
 * Factory the list's view holders use to create item components. Each call to createComponents
 * builds a fresh CollectionItemViewBuilder from the factory's getData() value, and that builder
 * inflates the item view and wires a new controller, component and router. The update stream
 * carries a position supplier, a NoteFeed and a payload; the lifecycle stream pairs holder events
 * with an integer.
 */
package app.feed.collection.item;

import android.view.ViewGroup;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionItemBuilder extends ItemComponentFactory<CollectionItemViewBuilder.CollectionItemDependency,
        NoteFeed, CollectionItemRouter> {
    public CollectionItemBuilder(
            CollectionItemViewBuilder.CollectionItemDependency dependency) {
        super(dependency);
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    @Override
    public CollectionItemRouter createComponents(ViewGroup parent, Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable,
                                                 Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(updateObservable, "updateObservable");
        Intrinsics.checkParameterIsNotNull(lifecycleObservable, "lifecycleObservable");
        // A new builder per call means no view, controller or router is shared between view
        // holders.
        CollectionItemViewBuilder builder = new CollectionItemViewBuilder(getData());
        return builder.buildView(parent, updateObservable, lifecycleObservable);
    }
}
