/*
 * Builds one component tree per RecyclerView row. Each holder the returned binder creates gets two
 * fresh BehaviorSubjects, one for data updates and one for lifecycle events. createComponents
 * receives read-only views of them, and the resulting linker is handed to attachChild. The
 * RvItemViewHolder keeps the subjects so the binder callbacks can push into them.
 */
package lorvodex.lifecycle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvodex.redview.multiadapter.biz.binder.RvItemViewHolder;

import app.framework.BaseLinker;
import app.framework.ViewRouter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

//D (Data) 内部的数据
//L (Linker) 最终桥接
abstract public class ItemComponentFactory<D, T, L extends BaseLinker<?, ?, ?, ?>> {
    public final D data;

    /**
     * Called once per created holder. Updates carry a position supplier, the item and a payload;
     * lifecycle values carry the event and a position.
     */
    public abstract L createComponents(ViewGroup parent, Observable<Triple<Function0<Integer>, T, Object>> updateDataObservable, Observable<Pair<HolderEvent, Integer>> lifecycleObservable);

    public final D getData() {
        return this.data;
    }

    public ItemComponentFactory(D data) {
        this.data = data;
    }

    /**
     * Each call returns a new binder object, and they all read the same factory data.
     */
    public final ComponentItemBinder<T, RvItemViewHolder<T, L>> createViewHolderFactory(final Function1<? super ViewRouter<?, ?, ?>, Unit> attachChild) {
        Intrinsics.checkParameterIsNotNull(attachChild, "attachChild");
        return new ComponentItemBinder<T, RvItemViewHolder<T, L>>(attachChild) {
            @Override
            public RvItemViewHolder<T, L> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
                Intrinsics.checkParameterIsNotNull(inflater, "inflater");
                Intrinsics.checkParameterIsNotNull(parent, "parent");
                // BehaviorSubject replays its latest value, so a subscriber that joins after a
                // push still gets the last item or event.
                BehaviorSubject<Triple<Function0<Integer>, T, Object>> updateDataPublishSubject = BehaviorSubject.create();
                Intrinsics.checkExpressionValueIsNotNull(updateDataPublishSubject, "BehaviorSubject.create<T…le<() -> Int, T, Any?>>()");
                BehaviorSubject<Pair<HolderEvent, Integer>> lifecycleChangePublishSubject = BehaviorSubject.create();
                Intrinsics.checkExpressionValueIsNotNull(lifecycleChangePublishSubject, "BehaviorSubject.create<P…mLifecycleStatus, Int>>()");
                ItemComponentFactory factory = ItemComponentFactory.this;
                // hide exposes only the observable side, so components can read values but cannot
                // push them.
                Observable updateDataObservable = updateDataPublishSubject.hide();
                Intrinsics.checkExpressionValueIsNotNull(updateDataObservable, "updateDataPublishSubject.hide()");
                Observable lifecycleObservable = lifecycleChangePublishSubject.hide();
                Intrinsics.checkExpressionValueIsNotNull(lifecycleObservable, "lifecycleChangePublishSubject.hide()");
                BaseLinker<?, ?, ?, ?> linker = factory.createComponents(parent, updateDataObservable, lifecycleObservable);
                // The linker is attached to its parent before the holder is returned to the
                // RecyclerView.
                attachChild.invoke(linker);
                return new RvItemViewHolder(linker, updateDataPublishSubject, lifecycleChangePublishSubject);

            }
        };
    }

    /** The item binder that builds each row's tree; the same as createViewHolderFactory. */
    public final ComponentItemBinder<T, RvItemViewHolder<T, L>> build(Function1<? super ViewRouter<?, ?, ?>, Unit> attachChild) {
        return createViewHolderFactory(attachChild);
    }

    /**
     * Another name for createViewHolderFactory, with the same result.
     */
    public final ComponentItemBinder<T, RvItemViewHolder<T, L>> buildItemBinder(Function1<? super ViewRouter<?, ?, ?>, Unit> attachChild) {
        return createViewHolderFactory(attachChild);
    }
}
