/*
 * Each setter assigns one dependency straight to the matching lateinit field, with no check or
 * copy. The fields read by onAttach and its callbacks must be set before onAttach runs.
 */
package app.videofeed.vote.sticker;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.operate.VideoFeedRepository;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import videofeed.slide.state.SlideState;

/**
 * Static setters that VoteStickerComponent uses to write straight into the controller's fields; the component
 * checks each value first.
 */
public final class VoteStickerControllerInjector {

    /**
     * Function0<Integer> and Object are the Java forms of Kotlin's () -> Int and Any?, so this
     * parameter has the same type as the controller's field.
     */
    public static void setUpdateObservable(VoteStickerController controller,
            Observable<Triple<Function0<Integer>, NoteFeed, Object>> observable) {
        controller.updateObservable = observable;
    }

    public static void setActivity(VoteStickerController controller, XhsActivity activity) {
        controller.activity = activity;
    }

    public static void setRepo(VoteStickerController controller, VideoFeedRepository repo) {
        controller.repo = repo;
    }

    public static void setVideoNoteBehavior(VoteStickerController controller, BehaviorSubject<SlideState> behavior) {
        controller.videoNoteBehavior = behavior;
    }

    public static void setAdapter(VoteStickerController controller, MultiTypeAdapter adapter) {
        controller.adapter = adapter;
    }
}
