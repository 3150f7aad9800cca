/*
 * Reports popup analytics events. Each of the three public methods builds a fresh EventTracker,
 * sets app info to the popup id and link, map info to the id, page data to mall home and the event
 * fields through shared singletons, then calls track(). The methods differ only in those
 * singletons: impression, click and popup hide. The controller calls trackImpression when a popup
 * is shown, and the other two on cover click and on close.
 */
package app.store.dialog.popup;

import app.tracker.event.EventTracker;
import tracker.model.TrackEventBuilder;
import app.data.tracker.model.MapInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StoreDialogTracker {

    /**
     * Stateless, so all callers share one instance.
     */
    public static final StoreDialogTracker INSTANCE = new StoreDialogTracker();

    public final void trackImpression(final String id, final String link) {
        // Both values must be non-null, or the call throws before anything is tracked.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(link, "link");
        // A new tracker per event, so no configuration carries over between calls.
        EventTracker tracker = new EventTracker();
        // Captures id and link for the callback that fills the app-level event info.
        tracker.configureApp((Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((TrackEventBuilder)value);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackEventBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setId(id);
                $receiver.setLink(link);
            }
        }));
        tracker.configureMap((Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((MapInfo.Builder)value);
                return Unit.INSTANCE;
            }

            public final void invoke(MapInfo.Builder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setId(id);
            }
        }));
        // Page and event come from shared stateless singletons; these two lines are all that
        // distinguishes the three methods.
        tracker.configureData((Function1)ImpressionEventPage.INSTANCE);
        tracker.configureEvent((Function1)ImpressionEventAction.INSTANCE);
        // Called last, after all four parts are configured.
        tracker.track();
    }

    public final void trackClick(final String id, final String link) {
        // Called on cover click with the stored id and a link defaulted to empty, so the link is
        // never null.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(link, "link");
        EventTracker tracker = new EventTracker();
        tracker.configureApp((Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((TrackEventBuilder)value);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackEventBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setId(id);
                $receiver.setLink(link);
            }
        }));
        tracker.configureMap((Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((MapInfo.Builder)value);
                return Unit.INSTANCE;
            }

            public final void invoke(MapInfo.Builder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setId(id);
            }
        }));
        // Click page and action singletons; otherwise identical to trackImpression.
        tracker.configureData((Function1)ClickEventPage.INSTANCE);
        tracker.configureEvent((Function1)ClickEventAction.INSTANCE);
        tracker.track();
    }

    public final void trackPopupHide(final String id, final String link) {
        // Called on close, possibly before any popup was shown, in which case the id is the
        // controller's initial empty string.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(link, "link");
        EventTracker tracker = new EventTracker();
        tracker.configureApp((Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((TrackEventBuilder)value);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackEventBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setId(id);
                $receiver.setLink(link);
            }
        }));
        tracker.configureMap((Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((MapInfo.Builder)value);
                return Unit.INSTANCE;
            }

            public final void invoke(MapInfo.Builder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setId(id);
            }
        }));
        // Hide page and popup_hide action singletons; the rest mirrors trackImpression.
        tracker.configureData((Function1)HideEventPage.INSTANCE);
        tracker.configureEvent((Function1)HideEventAction.INSTANCE);
        tracker.track();
    }
}
