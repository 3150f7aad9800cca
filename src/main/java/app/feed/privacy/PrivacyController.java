/*
 * Drives the privacy label of a feed item. Data updates rebind the label's visibility through the
 * presenter. Once attached, it subscribes to the injected note-content expand subject to fade the
 * label. PrivacyComponentImpl must inject the presenter and noteContentExpandSubject before
 * onAttach runs.
 */
package app.feed.privacy;

import android.os.Bundle;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.utils.rx.ViewClicks;
import app.error.ErrorLogger;
import lorvodex.lifecycle.LifecycleComponentController;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.minezo.noteclick.VideoFeedPayload;
import app.feed.content.event.ContentExpandEvent;

public final class PrivacyController extends LifecycleComponentController<PrivacyPresenter, PrivacyController, PrivacyRouter, NoteFeed> {
    /**
     * Set by PrivacyInjector and null until injection, which makes onAttach throw.
     */
    public io.reactivex.subjects.BehaviorSubject<ContentExpandEvent> noteContentExpandSubject;

    public PrivacyController() {
        super();
    }

    @Override
    public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payload) {
        // A null payload means a full bind. The WITHOUT_VIDEO payload, compared by identity, also
        // rebinds, and any other payload is ignored.
        if (payload == null) {
            getPresenter().bindPrivacy(data);
        } else if (payload == VideoFeedPayload.WITHOUT_VIDEO) {
            getPresenter().bindPrivacy(data);
        }
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        io.reactivex.subjects.BehaviorSubject<ContentExpandEvent> subject = noteContentExpandSubject;
        if (subject != null) {
            // Events with a percent outside 0 to 1 are dropped before the fade, so alpha stays
            // within 0 to 1; for example, percent 0.25 gives alpha 0.75.
            Observable<ContentExpandEvent> ratio = subject.filter(RatioRangeFilter.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(ratio, "noteContentExpendSubject\u2026 { it.percent in 0f..1f }");
            // Fades the privacy label out as the note content expands.
            final class ExpandRatioObserver extends Lambda implements Function1 {
                public ExpandRatioObserver() {
                    super(1);
                }

                public final void applyRatio(ContentExpandEvent it) {
                    getPresenter().applyAlpha(1f - it.getPercent());
                }

                @Override
                public Object invoke(Object p1) {
                    applyRatio((ContentExpandEvent) p1);
                    return Unit.INSTANCE;
                }
            }
            // The controller and an ErrorLogReference over ErrorLogger.ErrorHandler are passed
            // along with the observer, so a Throwable can reach ErrorLogger.logError.
            ViewClicks.subscribe(ratio, this, new ExpandRatioObserver(), new ErrorLogReference(ErrorLogger.ErrorHandler));
        } else {
            // Reached only when injection never set the subject; this throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("noteContentExpendSubject");
            throw null;
        }
    }
}
