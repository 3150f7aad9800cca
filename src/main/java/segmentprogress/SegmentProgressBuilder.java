/*
 * Builds the segment progress bar and wires its parts. buildRouter takes a given LinearLayout or
 * creates one through inflateView, makes a fresh controller, and builds a SegmentProgressComponent
 * from the parent's dependency and a module holding the view and controller. The router that comes
 * back holds view, controller and component together. SegmentProgressDependency is the contract
 * the parent must meet: a progress stream, a segment-count stream and an observer for clicked
 * segment indexes.
 */
package segmentprogress;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.video.segment.SegmentInitEntity;
import app.video.segment.SegmentProgressEntity;
import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class SegmentProgressBuilder extends BaseBuilder2<LinearLayout, SegmentProgressRouter, SegmentProgressBuilder.SegmentProgressDependency> {

    public interface SegmentProgressDependency {
        Observable<SegmentProgressEntity> progressObservable();

        Observer<Integer> progressItemClickObservable();

        Observable<SegmentInitEntity> segmentCountObservable();
    }

    public interface SegmentProgressParentComponent extends BaseComponent<SegmentProgressController> {
    }

    public SegmentProgressBuilder(SegmentProgressDependency segmentProgressDependency) {
        super(segmentProgressDependency);
    }

    public final SegmentProgressRouter buildRouter(ViewGroup viewGroup, LinearLayout linearLayout) {
        // A non-null layout is reused as is; only null makes the base builder create one.
        LinearLayout createView = linearLayout == null ? super.createView(viewGroup) : linearLayout;
        SegmentProgressController segmentProgressController = new SegmentProgressController();
        SegmentProgressComponent.Builder builder = SegmentProgressComponent.builder();
        builder.setDependency(getDependency());
        builder.setModule(new SegmentProgressModule(createView, segmentProgressController));
        SegmentProgressParentComponent build = builder.build();
        return new SegmentProgressRouter(createView, segmentProgressController, build);
    }

    @Override
    public LinearLayout inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        LinearLayout linearLayout = new LinearLayout(layoutInflater.getContext());
        // Orientation 0 is horizontal, so the bars the presenter adds later sit side by side.
        linearLayout.setOrientation(0);
        // full width, 4dp high, with 17.5dp horizontal padding
        int heightDp = 4;
        // -1 is MATCH_PARENT and unit 1 is dp, using display metrics from Resources.getSystem().
        // At density 2.0 the 4dp height is 8px and the 17.5dp padding is 35px; the int cast
        // truncates, so 17.5dp at density 1.5 gives 26px rather than 26.25.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, (int) TypedValue.applyDimension(1, (float) heightDp, Resources.getSystem().getDisplayMetrics()));
        ViewUtils2.setPaddingStart(linearLayout, (int) TypedValue.applyDimension(1, 17.5f, Resources.getSystem().getDisplayMetrics()));
        ViewUtils2.setPaddingEnd(linearLayout, (int) TypedValue.applyDimension(1, 17.5f, Resources.getSystem().getDisplayMetrics()));
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    public static final class SegmentProgressModule extends BasePresenter<LinearLayout, SegmentProgressController> {
        public SegmentProgressModule(LinearLayout linearLayout, SegmentProgressController segmentProgressController) {
            super(linearLayout, segmentProgressController);
        }

        /**
         * Builds a new presenter over the module's view on every call; the component caches one
         * instance per component.
         */
        public final SegmentProgressPresenter presenter() {
            return new SegmentProgressPresenter(getView());
        }
    }
}
