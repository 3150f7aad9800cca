/*
 * Static setters that inject a controller's update and lifecycle observables. Both must run before
 * its onAttach, which subscribes to them.
 */
package lorvodex.lifecycle;

import app.framework.BaseController;
import app.framework.ViewRouter;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class LifecycleObservableBinder<P, C extends BaseController<P, C, L>, L extends ViewRouter<C, L, ?>, T> {

    /**
     * Overwrites any observable already stored. A value set after onAttach is not picked up by the
     * earlier subscription.
     */
    public static <P, C extends BaseController<P, C, L>, L extends ViewRouter<C, L, ?>, T> void bindLifecycleObservable(LifecycleComponentController<P, C, L, T> instance, Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        instance.lifecycleObservable = lifecycleObservable;
    }

    public static <P, C extends BaseController<P, C, L>, L extends ViewRouter<C, L, ?>, T> void bindUpdateObservable(LifecycleComponentController<P, C, L, T> instance, Observable<Triple<Function0<Integer>, T, Object>> updateObservable) {
        instance.updateDataObservable = updateObservable;
    }
}
