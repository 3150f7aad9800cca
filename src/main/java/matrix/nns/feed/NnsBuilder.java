/*
 * build(parent) is called once per item. It inflates the NNS layout without attaching it, creates
 * one controller, and passes that controller with the view to both NnsModule and the returned
 * NnsRouter. The component built from NnsModule and this builder's dependency goes to the router
 * as well, and NnsModule supplies an NnsPresenter over the same view.
 */
package matrix.nns.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.operate.VideoFeedRepository;
import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import lorvodex.lifecycle.HolderEvent;
import app.feed.content.event.ContentExpandEvent;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import matrix.nns.feed.event.NnsClickEvent;

/**
 * Builds one NNS item: it inflates the layout, creates the VideoNnsController, and wires both
 * through a DaggerNnsComponent.
 */
public final class NnsBuilder extends BaseBuilder2<View, NnsRouter, NnsBuilder.Dependency> {

    public NnsBuilder(Dependency dependency) {
        super(dependency);
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        // attachToRoot is false, so the parent only supplies layout params and the view comes back
        // unattached.
        View inflate = inflater.inflate(R.layout.matrix_video_feed_nns_layout, parentViewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…, parentViewGroup, false)");
        return inflate;
    }

    public final NnsRouter build(ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        View createView = createView(parentViewGroup);
        // One VideoNnsController instance goes into both NnsModule and the router, so they
        // refer to the same controller.
        VideoNnsController videoNnsController = new VideoNnsController();
        DaggerNnsComponent.Builder builder = DaggerNnsComponent.builder();
        // Dependency and module can be set in either order. Each setter throws on null, and
        // build() throws IllegalStateException if either one is missing.
        builder.dependency(getDependency());
        builder.module(new NnsModule(createView, videoNnsController));
        Component build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "component");
        return new NnsRouter(createView, videoNnsController, build);
    }

    public interface Component extends BaseComponent<VideoNnsController> {
    }

    public static final class NnsModule extends BasePresenter<View, VideoNnsController> {
        public NnsModule(View view, VideoNnsController controller) {
            super(view, controller);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(controller, "controller");
        }

        /**
         * Each call makes a new NnsPresenter over this module's view, and DaggerNnsComponent's
         * DoubleCheck keeps one per component. The controller given to the constructor is not used
         * here.
         */
        public final NnsPresenter presenter() {
            return new NnsPresenter(getView());
        }
    }

    /**
     * Everything the component injects into VideoNnsController. Each method must return non-null,
     * or injection throws.
     */
    public interface Dependency {
        /**
         * The two BehaviorSubjects go into the controller's nnsEventSubject and
         * noteContentExpendSubject fields, activity2 into activity, and repository into repo.
         * adFeedStream and adsSubject are bound as the update and lifecycle streams.
         */
        io.reactivex.subjects.BehaviorSubject<NnsClickEvent> clickEvents2();

        /**
         * Each triple holds a position supplier, a NoteFeed and an untyped payload, which has the
         * same shape as the parameters of AldeZaController.onUpdateData.
         */
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream();

        XhsActivity activity2();

        VideoFeedRepository repository();

        Observable<Pair<HolderEvent, Integer>> adsSubject();

        io.reactivex.subjects.BehaviorSubject<ContentExpandEvent> followEvents();
    }
}
