/*
 * Builds one video feed item. It inflates the item layout, creates a fresh
 * VideoPlaybackController, and assembles a VideoFeedComponentImpl from the builder's dependency
 * plus a VideoFeedModule that holds the view and controller. It returns the view, controller and
 * component together in a SlideViewComponent. VideoFeedDependency lists every stream, subject and
 * store that the component later writes into the controller.
 */
package app.videofeed.playback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import lorvodex.lifecycle.HolderEvent;
import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import app.timely.stats.NoteStatsCache;
import app.videoprogress.event.SeekBarEvent;
import app.feed.operate.VideoFeedRepository;
import app.feed.item.FeedSourceEvent;
import app.feed.followguide.event.FollowGuideClickEvent;
import videofeed.slide.state.SlideState;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

/**
 * Inflates the video item layout, pairs it with a new VideoPlaybackController, and wires both through a fresh
 * component into the returned presenter.
 */
public final class VideoFeedBuilder extends BaseBuilder2<View, SlideViewComponent, VideoFeedBuilder.VideoFeedDependency> {

    public VideoFeedBuilder(VideoFeedDependency dependency) {
        super(dependency);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        // attachToRoot is false, so the view comes back unattached; parentViewGroup only supplies
        // layout params for it.
        final View videoFeedView = inflater.inflate(R.layout.matrix_video_feed_video_layout, parentViewGroup, false);
        return videoFeedView;
    }

    public SlideViewComponent build(ViewGroup parentViewGroup) {
        View view = this.createView(parentViewGroup);
        // A new controller on every build, so each item gets its own controller, module, component
        // and presenter provider.
        VideoPlaybackController controller = new VideoPlaybackController();

        VideoFeedComponentImpl.VideoFeedComponentBuilder builder = VideoFeedComponentImpl.builder();
        builder.setDependency(this.getDependency());
        builder.setModule(new VideoFeedModule(view, controller));
        // The component is built but not used to inject in this method; it is handed to
        // SlideViewComponent together with the view and controller.
        VideoFeedComponent component = builder.build();

        return new SlideViewComponent(view, controller, component);
    }

    public static final class VideoFeedModule extends BasePresenter<View, VideoPlaybackController> {

        public VideoFeedModule(final View view, final VideoPlaybackController controller) {
            super(view, controller);
        }

        /**
         * Each call creates a new VideoCommentHolder over the module's view; through the memoized
         * provider in the component, this is called at most once per component.
         */
        public final VideoCommentHolder presenter() {
            return new VideoCommentHolder(getView());
        }
    }

    /**
     * Every method here is read by VideoFeedComponentImpl.injectMembers, and a null return there
     * stops injection with a NullPointerException from Preconditions.checkNotNull.
     */
    public interface VideoFeedDependency {
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream();

        Observable<Pair<HolderEvent, Integer>> adsSubject();

        VideoFeedRepository repository();

        io.reactivex.subjects.BehaviorSubject<SeekBarEvent> getProgressEvents();

        io.reactivex.subjects.BehaviorSubject<SlideState> getVideoEvents();

        io.reactivex.Observer<FeedSourceEvent> observeEvents();

        Observable<FeedSourceEvent> expandStream();

        Observable<Boolean> booleanStream();

        io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> clickEvents();

        Observable<PlayerControlState> getPageState();

        NoteStatsCache getEngageRepository();
    }

    public interface VideoFeedComponent extends BaseComponent<VideoPlaybackController> {

    }
}
