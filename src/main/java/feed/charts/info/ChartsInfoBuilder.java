/*
 * Builds the charts-info unit for one feed row. The layout is inflated and a controller is
 * created, then a ChartsInfoComponent is assembled from the outer dependency and a view holder
 * that wraps the view and controller. A router holding all three is returned. ChartsInfoDependency
 * lists what the enclosing feed must supply: the repository, the activity, a stream of ad feed
 * updates and a stream of holder events.
 */
package feed.charts.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import lorvodex.lifecycle.HolderEvent;
import app.feed.operate.VideoFeedRepository;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChartsInfoBuilder extends BaseBuilder2<View, ChartsInfoRouter, ChartsInfoBuilder.ChartsInfoDependency> {

    public ChartsInfoBuilder(ChartsInfoDependency dependency) {
        super(dependency);
    }

    /**
     * The holder is the only source of the presenter: ChartsPresenterFactory later calls
     * holder.presenter() to create it from this same view.
     */
    public final ChartsInfoRouter build(ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        View view = super.createView(parentViewGroup);
        ChartsInfoController controller = new ChartsInfoController();
        // Builder.build throws IllegalStateException unless both dependency and holder were set,
        // and each setter rejects null immediately.
        ChartsInfoBuilder.Component component = ChartsInfoComponent.builder()
                .dependency((ChartsInfoDependency) super.getDependency())
                .holder((ChartsInfoBuilder.ChartsInfoViewHolder) (new ChartsInfoBuilder.ChartsInfoViewHolder(view, controller)))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(component, "component");
        return new ChartsInfoRouter(view, controller, component);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        // Passing false returns the inflated root unattached; parentViewGroup only supplies its
        // layout parameters.
        View inflate = inflater.inflate(R.layout.matrix_video_feed_charts_info_layout, parentViewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…, parentViewGroup, false)");
        return inflate;
    }

    public static final class ChartsInfoViewHolder extends BasePresenter<View, ChartsInfoController> {
        /**
         * Each call creates a new presenter on the holder's view; the component wraps the factory
         * in DoubleCheck, so one component reuses a single instance.
         */
        public final ChartsInfoPresenter presenter() {
            return new ChartsInfoPresenter(super.getView());
        }

        public ChartsInfoViewHolder(View view, ChartsInfoController controller) {
            super(view, controller);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(controller, "controller");
        }

    }


    public interface Component extends BaseComponent<ChartsInfoController> {
    }

    public interface ChartsInfoDependency {
        VideoFeedRepository repository();

        XhsActivity activity2();

        /**
         * The triple's parts (position supplier, note, payload) match the parameters of
         * ChartsInfoController.onUpdateData, and the component binds this stream with
         * bindUpdateObservable.
         */
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream();

        /**
         * The component binds this stream to the controller with bindLifecycleObservable.
         */
        Observable<Pair<HolderEvent, Integer>> adsSubject();
    }
}
