/*
 * Builds a video feed item. createRouter makes the controller, wraps the view and the controller
 * in an ItemViewScope, builds a DaggerVideoItemComponent from that scope and the parent's
 * VideoItemDependency, and returns a router that holds the view, the controller and the component.
 * VideoItemDependency lists the streams and the repository the controller needs. ItemViewScope is
 * the module that makes a presenter bound to the item view.
 */
package app.video.feed.item.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.item.FeedSourceEvent;
import app.feed.operate.VideoFeedRepository;
import app.videoprogress.event.SeekBarDraggingStatus;
import lorvodex.lifecycle.HolderEvent;

import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class VideoItemBuilder extends
        BaseBuilder2<View, VideoItemRouter, VideoItemBuilder.VideoItemDependency> {

    public VideoItemBuilder(VideoItemBuilder.VideoItemDependency dependency) {
        super(dependency);
    }

    /**
     * A non-null view is reused as is; only a null one makes a new view. The controller must exist
     * before the module, because ItemViewScope takes it as a constructor argument.
     */
    public final VideoItemRouter createRouter(ViewGroup parentViewGroup, View view) {
        if (view == null) {
            view = createView(parentViewGroup);
        }
        VideoItemController controller = new VideoItemController();
        VideoItemBuilder.ParentComponent component = DaggerVideoItemComponent.builder()
                .setDependency(getDependency())
                .setModule(new VideoItemBuilder.ItemViewScope(view, controller))
                .build();
        return new VideoItemRouter(view, controller, component);
    }

    @Override
    public View inflateView(LayoutInflater layoutInflater,
                            ViewGroup parentViewGroup) {
        // Returns a new View with no children; the inflater is used only for its Context and
        // parentViewGroup is not read.
        return new View(layoutInflater.getContext());
    }


    /**
     * 通过 dependency 提供的关键对象
     */
    public interface VideoItemDependency {
        /**
         * The controller hands the triple's three parts to handleFeedUpdate, where the third part,
         * the event, picks the orientation change by identity.
         */
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> feedStream();

        /**
         * The controller acts only on a DETACHED event, which clears landscape mode; it ignores
         * the Integer.
         */
        Observable<Pair<HolderEvent, Integer>> screenStateObservable();

        VideoFeedRepository repository();

        Observable<FeedSourceEvent> clickEventsObservable();

        BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior();
    }

    public interface ParentComponent
            extends BaseComponent<VideoItemController> {

    }

    /**
     * 作用：基于 mvp 提供 view 和 presenter
     */
    public static final class ItemViewScope extends BasePresenter<View, VideoItemController> {

        public ItemViewScope(View view, VideoItemController controller) {
            super(view, controller);
        }

        /**
         * Returns a new presenter on each call, built on this scope's view.
         */
        public final VideoItemPresenter presenter() {
            return new VideoItemPresenter(getView());
        }
    }
}
