/*
 * Drives the segment progress bar from playback data. On attach it subscribes to the segment-count
 * stream, the progress stream and the presenter's click subject. A count event stores the new
 * count and has the presenter rebuild the bars. A progress event fills the current bar and, when
 * the segment changes, marks earlier bars full and later bars empty. segmentCount and segmentIndex
 * are the state shared by the two handlers, and clicked bar indexes go straight to the
 * dependency's observer.
 */
package segmentprogress;

import android.os.Bundle;

import app.error.ErrorLogger;
import app.video.segment.SegmentInitEntity;
import app.video.segment.SegmentProgressEntity;
import app.framework.BaseController;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SegmentProgressController extends BaseController<SegmentProgressPresenter, SegmentProgressController, SegmentProgressRouter> {
    public Observable<SegmentInitEntity> segmentCountObservable;
    /**
     * Starts at a count of 0, so a progress event with a non-negative segment index that arrives
     * before any count event runs no reset loop.
     */
    private SegmentInitEntity segmentCount = new SegmentInitEntity(0);
    /**
     * Holds the segment last handled by the fill-and-reset pass. It starts at 0, so before any
     * count event a progress event for segment 0 skips that pass.
     */
    private int segmentIndex;
    public Observable<SegmentProgressEntity> progressObservable;
    public Observer<Integer> progressItemClickObservable;

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        bindSegmentCount();
        bindProgress();
        bindItemClicks();
    }

    private final void bindItemClicks() {
        Observable itemClickSubject = getPresenter().getItemClickSubject();
        // Subscribes the dependency's observer directly, so each bar click reaches it as that
        // bar's index.
        itemClickSubject.subscribe(this.progressItemClickObservable);
    }

    private final Disposable bindSegmentCount() {
        Observable observable = this.segmentCountObservable;

        final class SegmentCountHandler extends Lambda implements Function1 {
            SegmentCountHandler() {
                super(1);
            }

            public final void invoke(SegmentInitEntity segmentInit) {
                segmentCount = segmentInit;
                getPresenter().renderSegments(segmentInit.getCount());
                // Forces the next progress event to run the fill-and-reset pass on the new bars.
                segmentIndex = -1;
            }

            @Override
            public Object invoke(Object obj) {
                invoke((SegmentInitEntity) obj);
                return Unit.INSTANCE;
            }
        }

        // Count events go to SegmentCountHandler; errors go to SegmentCountErrorHandler, which
        // forwards them to ErrorLogger.
        return ViewClicks.subscribeWith(observable, this, new SegmentCountHandler(), new SegmentCountErrorHandler(ErrorLogger.ErrorHandler));
    }

    private final Disposable bindProgress() {
        Observable observable = this.progressObservable;

        final class ProgressHandler extends Lambda implements Function1 {
            ProgressHandler() {
                super(1);
            }

            public final void invoke(SegmentProgressEntity progress) {
                // Example: position 30 of duration 120 gives 0.25, so the bar is set to 25. Float
                // division by a zero duration gives NaN, which casts to 0, or Infinity, which
                // casts to Integer.MAX_VALUE.
                float fraction = (float) progress.getPosition() / progress.getDuration();
                getPresenter().setSegmentProgress(progress.getSegmentIndex(), (int) (fraction * 100));
                if (progress.getSegmentIndex() != segmentIndex) {
                    segmentIndex = progress.getSegmentIndex();
                    // segments before the current one are complete
                    int currentIndex = progress.getSegmentIndex();
                    for (int i = 0; i < currentIndex; i++) {
                        getPresenter().setSegmentProgress(i, 100);
                    }
                    // segments after the current one are reset
                    int i = progress.getSegmentIndex() + 1;
                    // The loop runs i from index+1 up to and including count. At i == count,
                    // getChildAt finds no child, so setSegmentProgress does nothing there. With 5
                    // bars and index 2, bars 3 and 4 are cleared.
                    int count = segmentCount.getCount();
                    if (i <= count) {
                        while (true) {
                            getPresenter().setSegmentProgress(i, 0);
                            if (i == count) {
                                return;
                            }
                            i++;
                        }
                    }
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((SegmentProgressEntity) obj);
                return Unit.INSTANCE;
            }
        }

        // Progress errors go to ProgressErrorHandler instead of reaching ProgressHandler.
        return ViewClicks.subscribeWith(observable, this, new ProgressHandler(), new ProgressErrorHandler(ErrorLogger.ErrorHandler));
    }
}
