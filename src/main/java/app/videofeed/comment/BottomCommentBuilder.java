/*
 * Assembles the bottom comment unit. build inflates the layout, creates a fresh
 * BottomCommentController, and builds a BottomCommentComponent from the parent's dependency and a
 * scope holding the view and controller. It then returns a BottomCommentRouter that holds all
 * three. The component's factory calls the scope's presenter() to make the presenter. The
 * dependency interface lists every object the component later pushes into the controller.
 */
package app.videofeed.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.timely.stats.NoteStatsCache;
import app.feed.operate.VideoFeedRepository;
import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lorvodex.lifecycle.HolderEvent;

public final class BottomCommentBuilder extends BaseBuilder2<View, BottomCommentRouter, BottomCommentBuilder.BottomCommentDependency> {

    public BottomCommentBuilder(BottomCommentDependency dependency) {
        super(dependency);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        // Passing false for attachToRoot returns the inflated view without adding it to
        // parentViewGroup, which only supplies layout parameters.
        return inflater.inflate(R.layout.matrix_video_feed_bottom_comment_view_layout, parentViewGroup, false);
    }

    public final BottomCommentRouter build(ViewGroup parentViewGroup) {
        View view = createView(parentViewGroup);
        final BottomCommentController controller = new BottomCommentController();
        // Each build call makes a new controller and component, so separate routers do not share
        // presenter or controller state.
        final BottomCommentComponentContract component = BottomCommentComponent.builder()
                .dependency(getDependency())
                .scope(new BottomCommentScope(view, controller))
                .build();
        return new BottomCommentRouter(view, controller, component);
    }

    public static final class BottomCommentScope extends BasePresenter<View, BottomCommentController> {

        public BottomCommentScope(View view, BottomCommentController controller) {
            super(view, controller);
        }

        /**
         * This makes a new presenter on every call. The DoubleCheck wrapper in
         * BottomCommentComponent is what limits it to one instance per component.
         */
        public final BottomCommentPresenter presenter() {
            return new BottomCommentPresenter(getView());
        }
    }

    public interface BottomCommentComponentContract extends
            BaseComponent<BottomCommentController> {
    }

    /**
     * Every method here must return non-null, because BottomCommentComponent checks each result
     * while injecting and throws on null.
     */
    public interface BottomCommentDependency {

        Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable();

        Observable<Pair<HolderEvent, Integer>> lifecycleObservable();

        VideoFeedRepository repository();

        MultiTypeAdapter adapter();

        XhsActivity activity();

        VideoFeedGuideManager guideManager();

        NoteStatsCache statsCache();

        Observable<Unit> inputCommentObservable();
    }
}
