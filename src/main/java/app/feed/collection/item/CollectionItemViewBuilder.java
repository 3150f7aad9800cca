/*
 * Builds one collection item. buildView creates the item view, a new controller and a Dagger
 * component, then wraps them in a CollectionItemRouter. The component is built from the builder's
 * dependency plus a CollectionItemModule that carries the view, the controller and the update and
 * lifecycle streams. The module serves the presenter and the streams to the item's factories.
 * CollectionItemDependency names what the outer scope must supply: the click consumer and the
 * selected-note id stream.
 */
package app.feed.collection.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import lorvodex.lifecycle.HolderEvent;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionItemViewBuilder extends
        BaseBuilder2<View, CollectionItemRouter,
                CollectionItemViewBuilder.CollectionItemDependency> {
    public CollectionItemViewBuilder(CollectionItemDependency dependency) {
        super(dependency);
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }


    public final CollectionItemRouter buildView(ViewGroup parentViewGroup,
                                                Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable,
                                                Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        Intrinsics.checkParameterIsNotNull(updateObservable, "updateObservable");
        Intrinsics.checkParameterIsNotNull(lifecycleObservable, "lifecycleObservable");
        View view = createView(parentViewGroup);
        // The controller starts without its click consumer or selected-id stream; both must be
        // injected before it attaches.
        CollectionItemController controller = new CollectionItemController();
        // A new module per item means each item's component sees its own view, controller and
        // streams.
        CollectionItemComponent component =
                DaggerMineZoComponent.builder().dependency(getDependency())
                        .module(new CollectionItemModule(view, controller, updateObservable, lifecycleObservable))
                        .build();
        Intrinsics.checkExpressionValueIsNotNull(component, "component");

        return new CollectionItemRouter(view, controller, component);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        // attachToRoot is false, so the view is returned unattached and the parent is used only to
        // produce its layout params.
        View view = inflater.inflate(R.layout.matrix_video_feed_collection_item_layout, parentViewGroup, false);

        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026, parentViewGroup, false)");
        return view;
    }

    /**
     * Module holding the view, the controller and the streams given to buildView.
     * UpdateObservableFactory and LifecycleObservableFactory read the stream getters, and
     * CollectionItemPresenterFactory calls presenter().
     */
    public static final class CollectionItemModule extends
            BasePresenter<View, CollectionItemController> {

        public final Observable<Pair<HolderEvent, Integer>> lifecycleObservable;

        public final Observable<Pair<HolderEvent, Integer>> getLifecycleObservable() {
            return lifecycleObservable;
        }

        public final Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable;

        public final Observable<Triple<Function0<Integer>, NoteFeed, Object>> getUpdateObservable() {
            return updateObservable;
        }

        public CollectionItemModule(
                View view,
                CollectionItemController controller,
                Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable,
                Observable<Pair<HolderEvent, Integer>> lifecycleObservable
        ) {
            super(view, controller);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(controller, "controller");
            Intrinsics.checkParameterIsNotNull(updateObservable, "updateObservable");
            Intrinsics.checkParameterIsNotNull(lifecycleObservable, "lifecycleObservable");
            this.updateObservable = updateObservable;
            this.lifecycleObservable = lifecycleObservable;

        }

        /**
         * Creates a new presenter on each call, sized from the screen at that moment.
         */
        public final CollectionItemPresenter presenter() {
            return new CollectionItemPresenter(getView());
        }
    }

    /**
     * Supplies the click consumer and the selected-note id stream that item controllers need. The
     * collection dialog's router passes its component as this dependency.
     */
    public interface CollectionItemDependency {

        CollectionItemClickConsumer getClickConsumer();

        Observable<String> getNoteIdObservable();
    }

    public interface CollectionItemComponent extends BaseComponent<CollectionItemController> {
    }
}
