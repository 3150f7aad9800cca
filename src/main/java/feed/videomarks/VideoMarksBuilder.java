/*
 * Creates the marks view for one feed item and wires it to a controller through a Dagger
 * component. createRouter either reuses a given view or creates one, then makes a fresh
 * controller. It wraps the view and controller in a VideoMarksHolder, builds the component from
 * that holder and this builder's dependency, and returns a router holding all three. The
 * dependency interface lists the streams and shared objects the component later injects into the
 * controller.
 */
package feed.videomarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import app.feed.operate.VideoFeedRepository;
import lorvodex.lifecycle.HolderEvent;
import app.videoprogress.event.SeekBarDraggingStatus;
import videofeed.slide.state.SlideState;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VideoMarksBuilder extends BaseBuilder2<View, LandMarkRouter, VideoMarksBuilder.VideoMarksDependency> {
    public VideoMarksBuilder(VideoMarksDependency dependency) {
        super(dependency);
        // Throws when the dependency is null.
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        // attachToRoot is false, so the inflated view is not added to the parent; the parent is
        // used only for layout parameters.
        Object inflate = inflater.inflate(com.lorvodex.matrix.R.layout.matrix_video_feed_item_marks_layout, parentViewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…, parentViewGroup, false)");
        return (View) inflate;
    }

    public final LandMarkRouter createRouter(ViewGroup parentViewGroup, View view) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        // A non-null view is reused as is; otherwise one is created for the parent.
        View itemView = view != null ? view : createView(parentViewGroup);
        VideoMarksController controller = new VideoMarksController();
        DaggerVideoMarksComponent.VideoMarksComponentBuilder component = DaggerVideoMarksComponent.builder();
        component.component(getDependency());
        // The holder pairs the view with the new controller; the component's presenter factory
        // reads it to build the presenter.
        component.viewModule(new VideoMarksHolder(itemView, controller));
        // build throws if the dependency or the holder was not supplied.
        VideoMarksComponent build = component.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "component");
        return new LandMarkRouter(itemView, controller, build);
    }

    public static final class VideoMarksHolder extends BasePresenter<View, VideoMarksController> {
        /**
         * Creates a new presenter on each call; the component's cached provider calls this only
         * once per component.
         */
        public final MarksPresenter presenter() {
            return new MarksPresenter(getView());
        }

        public VideoMarksHolder(View view, VideoMarksController controller) {
            super(view, controller);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(controller, "controller");
        }
    }

    public interface VideoMarksDependency {
        /**
         * Each item carries the note position supplier, the note, and a payload event. The
         * controller unpacks them into bindNote.
         */
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> feedStream();

        VideoFeedRepository repository();

        /**
         * Pairs a holder lifecycle event with a position; the controller acts only on DETACHED.
         */
        Observable<Pair<HolderEvent, Integer>> screenStateObservable();

        MultiTypeAdapter getAdapter();

        /**
         * Current seek-bar drag state; the controller hides marks while a drag is in progress.
         */
        io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior();

        /**
         * Slide states; the controller reads a range state's start as the playback point for
         * choosing a mark.
         */
        io.reactivex.subjects.BehaviorSubject<SlideState> getOrientationStream();
    }

    public interface VideoMarksComponent extends BaseComponent<VideoMarksController> {
    }
}
