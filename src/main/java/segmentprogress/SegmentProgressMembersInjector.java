/*
 * Static setters the component uses to place the parent's three streams into a controller's public
 * fields. They only assign and do no null checks of their own; the component checks each value
 * before calling them.
 */
package segmentprogress;

import app.video.segment.SegmentInitEntity;
import app.video.segment.SegmentProgressEntity;

import dagger.MembersInjector;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class SegmentProgressMembersInjector implements MembersInjector<SegmentProgressController> {
    public void injectMembers(SegmentProgressController segmentProgressController) {
    }

    /**
     * The controller reads these fields in onAttach, so assigning after attach does not change
     * subscriptions already made.
     */
    public static void setProgressObservable(SegmentProgressController segmentProgressController, Observable<SegmentProgressEntity> observable) {
        segmentProgressController.progressObservable = observable;
    }

    public static void setProgressItemClickObservable(SegmentProgressController segmentProgressController, Observer<Integer> observer) {
        segmentProgressController.progressItemClickObservable = observer;
    }

    public static void setSegmentCountObservable(SegmentProgressController segmentProgressController, Observable<SegmentInitEntity> observable) {
        segmentProgressController.segmentCountObservable = observable;
    }
}
