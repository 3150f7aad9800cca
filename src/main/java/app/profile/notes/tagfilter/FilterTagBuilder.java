/*
 * Assembles one tag-filter unit. build() creates a fresh binder and controller and packs them with
 * the adapter into a FilterTagLinker. It builds the component from that linker plus the dependency
 * given to the constructor, and returns a router holding the binder, controller and component. The
 * dependency interface is the unit's only input from outside: it supplies a context and the
 * BehaviorSubject that receives tag clicks.
 */
package app.profile.notes.tagfilter;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseComponent;
import app.profile.notes.tagfilter.TagItemViewBinder.FilterTagClickInfo;
import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTagBuilder extends ControllerBinderBase<MyPostsTagFilterBinder, FilterTagRouter, FilterTagBuilder.FilterTagDependency> {

    public interface FilterTagComponent extends BaseComponent<FilterTagController> {
    }

    public interface FilterTagDependency {
        Context getContext();

        /**
         * The same subject instance ends up in the controller's clickObservable field, and the
         * controller forwards the presenter's click events into it.
         */
        io.reactivex.subjects.BehaviorSubject<FilterTagClickInfo> getClickObservable();
    }

    public static final class FilterTagLinker extends BinderControllerComponent<MyPostsTagFilterBinder, FilterTagController> {
        public FilterTagLinker(MyPostsTagFilterBinder binder, FilterTagController controller, MultiTypeAdapter adapter) {
            super(binder, controller);
            Intrinsics.checkParameterIsNotNull(binder, "binder");
            Intrinsics.checkParameterIsNotNull(controller, "controller");
            Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        }

        /**
         * Each call builds a new presenter over the same binder; the component's caching provider
         * makes sure it is called at most once per component.
         */
        public final FilterTagPresenter presenter() {
            return new FilterTagPresenter(getBinder());
        }
    }

    public FilterTagBuilder(FilterTagDependency dependency) {
        super(dependency);
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    @Override
    public MyPostsTagFilterBinder createBinder() {
        return new MyPostsTagFilterBinder();
    }

    public final FilterTagRouter build(MultiTypeAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        MyPostsTagFilterBinder binder = createBinder();
        FilterTagController controller = new FilterTagController();
        DaggerFilterTagComponent.Builder builder = DaggerFilterTagComponent.builder();
        builder.dependency((FilterTagDependency) getDependency());
        builder.linker(new FilterTagLinker(binder, controller, adapter));
        FilterTagComponent component = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(component, "component");
        return new FilterTagRouter(binder, controller, component);
    }
}
