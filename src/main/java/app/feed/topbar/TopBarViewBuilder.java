package app.feed.topbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.action.OtherActions;
import app.feed.controls.ScreenOrientationListener;
import app.feed.item.FeedSourceEvent;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

import lorvodex.lifecycle.HolderEvent;

/**
 * Builds the top bar unit: inflates the view, creates a FeedController and injects it through a
 * new component.
 */
public final class TopBarViewBuilder extends BaseBuilder2<View, TopBarRouter, TopBarViewBuilder.Dependency> {
    public TopBarViewBuilder(final Dependency dependency) {
        super(dependency);
    }

    /**
     * Each call creates a fresh view, controller and component. The controller goes into the
     * ViewHolder together with the view.
     */
    public final TopBarRouter build(ViewGroup parentViewGroup) {
        View view = createView(parentViewGroup);
        final FeedController controller = new FeedController();
        final TopBarComponent component = TopBarComponentImpl.builder()
                .setDependency(getDependency())
                .setModule(new ViewHolder(view, controller))
                .build();
        return new TopBarRouter(view, controller, component);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        // attachToRoot is false, so inflating does not add the view to the parent.
        return inflater.inflate(R.layout.matrix_video_feed_top_bar_layout, parentViewGroup, false);
    }

    public interface TopBarComponent extends BaseComponent<FeedController> {}

    /**
     * Objects the host supplies. TopBarComponentImpl reads each one once per inject call and
     * stores several of them under controller fields with different names.
     */
    public interface Dependency {
        o.a.q0.b<SeekBarDraggingStatus> noteEvents();

        Observable<FeedSourceEvent> expandStream();

        Observable<Boolean> booleanStream();

        o.a.x<OtherActions> actionStream();

        o.a.x<Boolean> getVisibilityStream();

        ScreenOrientationListener getEngageTracker();

        Observable<Pair<HolderEvent, Integer>> adsSubject();

        Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream();

        XhsActivity activity2();
    }

    public static final class ViewHolder extends BasePresenter<View, FeedController> {
        public ViewHolder(View view, FeedController controller) {
            super(view, controller);
        }

        /**
         * Returns a new presenter on each call.
         */
        public final TopBarPresenter presenter() {
            return new TopBarPresenter(getView());
        }
    }
}
