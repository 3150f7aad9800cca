/*
 * Builds the engage section of a video feed item from three parts: a layout inflated without
 * attaching, a new VideoFeedNotePresenter, and a DaggerEngageComponent. The component is made from
 * the host's EngageDependency plus an EngageModule over that view and controller, and all three go
 * into an EngageLinker. EngageDependency names every value the component later injects into the
 * presenter, and EngageModule's presenter method supplies the FeedItemView.
 */
package app.videofeed.notefeed.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.controls.ScreenOrientationListener;
import app.timely.stats.NoteStatsCache;
import app.feed.operate.VideoFeedRepository;
import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import lorvodex.lifecycle.HolderEvent;
import io.reactivex.Observable;
import io.reactivex.Observer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EngageBuilder extends BaseBuilder2<View, EngageLinker, EngageBuilder.EngageDependency> {

    /**
     * Each method here must return non-null, because the component's inject checks every result
     * and throws on null.
     */
    public interface EngageDependency {
        XhsActivity activity2();

        MultiTypeAdapter adapter();

        /**
         * Each event carries an Integer supplier, a NoteFeed and an untyped third value; the
         * component binds this stream as the presenter's update stream.
         */
        Observable<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> adFeedStream();

        Observable<kotlin.Pair<HolderEvent, Integer>> adsSubject();

        Observer<Boolean> getVisibilityStream();

        Observer<Unit> getUserStream();

        NoteStatsCache getEngageRepository();

        ScreenOrientationListener getEngageTracker();

        VideoFeedGuideManager getGuideManager();

        VideoFeedRepository repository();
    }

    public static final class EngageModule extends BasePresenter<View, VideoFeedNotePresenter> {
        public EngageModule(View videoFeedLayout, VideoFeedNotePresenter controller) {
            super(videoFeedLayout, controller);
        }

        /**
         * Makes a new FeedItemView over the module's view on each call; the component's caching
         * provider keeps this to one per component.
         */
        public final FeedItemView presenter() {
            return new FeedItemView(getView());
        }
    }

    public interface EngageComponent extends BaseComponent<VideoFeedNotePresenter> {
    }

    public EngageBuilder(EngageDependency dependency) {
        super(dependency);
    }

    /**
     * The one inflated view and new controller go to both EngageModule and
     * EngageLinker, so the component's FeedItemView wraps the returned view. Each call builds
     * a fresh component.
     */
    public final EngageLinker build(ViewGroup container) {
        // A null container fails here, before any view or component exists.
        Intrinsics.checkParameterIsNotNull(container, "parentViewGroup");
        View view = (View) super.createView(container);
        VideoFeedNotePresenter controller = new VideoFeedNotePresenter();
        EngageComponent component = DaggerEngageComponent.builder().setDependency((EngageDependency) super.getDependency()).setViewModule(new EngageModule(view, controller)).build();
        Intrinsics.checkExpressionValueIsNotNull(component, "component");
        return new EngageLinker(view, controller, component);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        // Passing false keeps the view detached: the parent only supplies layout parameters, and
        // attaching is left to whoever receives the view.
        View view = inflater.inflate(R.layout.matrix_video_feed_engages_layout, parentViewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026, parentViewGroup, false)");
        return view;
    }
}
