/*
 * Controls the charts-info entry of one feed item. Each data update stores the note and position
 * supplier, rebinds the presenter depending on the payload, and on a full update reports a
 * player-show event. On attach it subscribes to view clicks. A click on a note with chart info
 * reports a player click and opens the chart link. The component fills activity and repository
 * after construction, and until the first update the note is an empty NoteFeed and the position is
 * DefaultPosition.
 */
package feed.charts.info;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.VideoBoardInfo;

import lorvodex.lifecycle.LifecycleComponentController;
import app.feed.track.VideoFeedTrackUtils;
import app.minezo.noteclick.VideoFeedPayload;
import app.feed.operate.VideoFeedRepository;
import app.utils.rx.ViewClicks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChartsInfoController extends LifecycleComponentController<ChartsInfoPresenter, ChartsInfoController, ChartsInfoRouter, NoteFeed> {
    public XhsActivity activity;
    public VideoFeedRepository repository;
    public Function0<Integer> position = DefaultPosition.INSTANCE;
    public NoteFeed note = new NoteFeed();

    /**
     * Static accessors that the anonymous click callback uses to read the current note and
     * position.
     */
    public static final NoteFeed getNote(ChartsInfoController controller) {
        return controller.note;
    }

    public static final Function0<Integer> getPosition(ChartsInfoController controller) {
        return controller.position;
    }

    @Override
    public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payload) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.position = position;
        this.note = data;
        if (payload == null) {
            super.getPresenter().bind(data);
            VideoFeedTrackUtils.Companion tracker = VideoFeedTrackUtils.companion;
            // The position is read once here, at update time; the click handler invokes the stored
            // supplier again when a click happens.
            int index = ((Number) position.invoke()).intValue();
            VideoFeedRepository repo = this.repository;
            // Throws UninitializedPropertyAccessException if injectRepository has not run yet.
            if (repo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
            }

            String sourceId = repo.getVideoFeedData().getSourceId();
            repo = this.repository;
            if (repo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
            }

            // The player id is looked up by the note's id, and the source id comes from the
            // repository's current feed data.
            tracker.trackPlayerShow(index, sourceId, repo.getPlayerId(data.getId()), data);
        } else if (payload == VideoFeedPayload.WITHOUT_VIDEO) {
            super.getPresenter().bind(data);
        }

    }

    /**
     * Throws UninitializedPropertyAccessException if the component never injected an activity.
     */
    public final XhsActivity getActivity() {
        XhsActivity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }

        return activity;
    }

    public final VideoFeedRepository getRepo() {
        VideoFeedRepository repo = this.repository;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
        }

        return repo;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // Subscribes only after super.onAttach, and the presenter must already be injected at this
        // point.
        ViewClicks.clicks(super.getPresenter().clicks(), this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The note is read at click time, so the latest bound note is used; a note without
                // chart info makes the click do nothing.
                VideoBoardInfo chartsInfo = getNote(ChartsInfoController.this).getChartsInfo();
                if (chartsInfo != null) {
                    VideoFeedTrackUtils.companion.trackPlayerClick(
                            ((Number)getPosition(ChartsInfoController.this).invoke()).intValue(),
                            getRepo().getVideoFeedData().getSourceId(),
                            getRepo().getPlayerId(getNote(ChartsInfoController.this).getId()),
                            getNote(ChartsInfoController.this));
                    // Tracking runs before navigation, and the link comes from the same chartsInfo
                    // that was null-checked above.
                    Routers.build(chartsInfo.getLink()).open(getActivity());
                }
                return Unit.INSTANCE;
            }
        });
    }
}
