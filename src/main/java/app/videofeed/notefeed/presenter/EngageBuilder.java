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
import o.a.r_2;
import o.a.x;
import p.q_2;
import p.z.c.Intrinsics;

public final class EngageBuilder extends BaseBuilder2<View, FeedItemPresenter, EngageBuilder.EngageDependency> {

    /**
     * Every method must return non-null. DaggerEngageComponent throws on null when it injects.
     */
    public interface EngageDependency {
        XhsActivity activity2();

        MultiTypeAdapter adapter();

        r_2<p.n<p.z.b.a<Integer>, NoteFeed, Object>> adFeedStream();

        r_2<p.i<HolderEvent, Integer>> adsSubject();

        x<Boolean> getVisibilityStream();

        x<q_2> getUserStream();

        NoteStatsCache getEngageRepository();

        ScreenOrientationListener getEngageTracker();

        VideoFeedGuideManager getGuideManager();

        VideoFeedRepository repository();
    }

    public static final class EngageRouterBuilder extends BasePresenter<View, VideoFeedNotePresenter> {
        public EngageRouterBuilder(View videoFeedLayout, VideoFeedNotePresenter controller) {
            super(videoFeedLayout, controller);
        }

        /**
         * Returns a new FeedItemView on every call.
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
     * The one inflated view and new controller go to both EngageRouterBuilder and
     * FeedItemPresenter, so the component's FeedItemView wraps the returned view. Each call builds
     * a fresh component.
     */
    public final FeedItemPresenter build(ViewGroup container) {
        Intrinsics.b(container, "parentViewGroup");
        View view = (View) super.createView(container);
        VideoFeedNotePresenter controller = new VideoFeedNotePresenter();
        EngageComponent component = DaggerEngageComponent.builder().setDependency((EngageDependency) super.getDependency()).setViewModule(new EngageRouterBuilder(view, controller)).build();
        Intrinsics.a(component, "component");
        return new FeedItemPresenter(view, controller, component);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        Intrinsics.b(inflater, "inflater");
        Intrinsics.b(parentViewGroup, "parentViewGroup");
        // With attachToRoot false, parentViewGroup only supplies layout params, and the caller
        // attaches the view.
        View view = inflater.inflate(R.layout.matrix_video_feed_engages_layout, parentViewGroup, false);
        Intrinsics.a(view, "inflater.inflate(R.layou\u2026, parentViewGroup, false)");
        return view;
    }
}
