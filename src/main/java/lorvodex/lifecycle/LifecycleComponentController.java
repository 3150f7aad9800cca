/*
 * Controller base for a row component that takes its data and the row's holder lifecycle from two
 * observables. Both fields must be set through LifecycleObservableBinder before onAttach. onAttach
 * subscribes to them, turning each update into onUpdateData and each HolderEvent into the matching
 * position hook; subclasses override these hooks as needed.
 */
package lorvodex.lifecycle;

import android.os.Bundle;

import app.framework.BaseController;
import app.framework.ViewRouter;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class LifecycleComponentController<P, C extends BaseController<P, C, L>, L extends ViewRouter<C, L, ?>, T> extends BaseController<P, C, L> {
    public Observable<Triple<Function0<Integer>, T, Object>> updateDataObservable;
    public Observable<Pair<HolderEvent, Integer>> lifecycleObservable;

    /**
     * The position comes as a supplier to call when needed, not as a fixed number.
     */
    public abstract void onUpdateData(Function0<Integer> positionProvider, T t, Object payload);

    /**
     * The four position hooks do nothing by default, so a subclass overrides only the events it
     * needs.
     */
    public void onAttached(int position) {
    }

    public void onDetached(int position) {
    }

    public void onViewRecycled(int position) {
    }

    public void onFailedToRecycle(int position) {
    }

    /**
     * Throws if no update observable was bound.
     */
    public final Observable<Triple<Function0<Integer>, T, Object>> getUpdateDataObservable() {
        Observable observable = this.updateDataObservable;
        if (observable != null) {
            return observable;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("updateDateObservable");
            throw null;
        }
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        // Runs after the base attach. The update subscription is made before the lifecycle one,
        // and a missing observable throws an uninitialized-property error instead of subscribing.
        super.onAttach(savedInstanceState);
        Observable observable = this.updateDataObservable;
        if (observable != null) {
            ViewClicks.subscribeWithProvider(observable, this, (Function1)(new Function1() {
                public final void update(Triple<? extends Function0<Integer>, ? extends T, ? extends Object> it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // Unpacks the triple into position supplier, item and payload.
                    LifecycleComponentController.this.onUpdateData((Function0)it.getFirst(), it.getSecond(), it.getThird());
                }

                @Override
                public java.lang.Object invoke(java.lang.Object o1) {
                    update((Triple) o1);
                    return Unit.INSTANCE;
                }
            }));
            observable = this.lifecycleObservable;
            if (observable != null) {
                ViewClicks.subscribeWithProvider(observable, this, (Function1) (new Function1() {
                    public final void invoke(Pair<? extends HolderEvent, Integer> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Each event maps to one hook with the pair's position. The Integer is
                        // unboxed, so a null position would throw, as would a null event in the
                        // switch.
                        switch ((HolderEvent) it.getFirst()) {
                            case FAILED_TO_RECYCLER_VIEW:
                                LifecycleComponentController.this.onFailedToRecycle(it.getSecond());
                                break;
                            case ATTACHED:
                                LifecycleComponentController.this.onAttached(it.getSecond());
                                break;
                            case DETACHED:
                                LifecycleComponentController.this.onDetached(it.getSecond());
                                break;
                            case VIEW_RECYCLED:
                                LifecycleComponentController.this.onViewRecycled(it.getSecond());
                        }

                    }

                    @Override
                    public java.lang.Object invoke(java.lang.Object o1) {
                        invoke((Pair<? extends HolderEvent, Integer>) o1);
                        return Unit.INSTANCE;
                    }
                }));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("lifecycleObservable");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("updateDateObservable");
            throw null;
        }
    }
}
