/*
 * Controls one live tag row. Each data update stores the card and its position supplier, then has
 * the presenter render the card. After attach, taps on the note count text open the card's
 * show-all link in the fragment's context and report the card title with the current position. The
 * fragment must be injected before a tap arrives, or getFragment throws.
 */
package trend.livecard.livetag;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;

import app.tracking.events.NoteTracker;
import lorvodex.lifecycle.LifecycleComponentController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.utils.rx.ViewClicks;

public final class LiveTagController extends LifecycleComponentController<LiveTagPresenter, LiveTagController, LiveTagRouter, LiveTagCard> {
    public XhsFragment fragment;
    public LiveTagCard card;
    /**
     * Starts as the shared supplier returning -1 and is replaced on every data update.
     */
    public Function0<Integer> positionSupplier = DefaultPositionSupplier.INSTANCE;

    /**
     * Static readers that let the anonymous click listener below reach the card and the supplier.
     */
    public static final LiveTagCard access$getCard$p(LiveTagController liveTagController) {
        return liveTagController.card;
    }

    public static final Function0 access$getPositionSupplier$p(LiveTagController liveTagController) {
        return liveTagController.positionSupplier;
    }

    @Override
    public void onUpdateData(Function0<Integer> position, LiveTagCard liveTagCard, Object payload) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(liveTagCard, "data");
        this.card = liveTagCard;
        // The supplier itself is stored, not an int, so the position is read when a click is
        // tracked rather than when the data arrived.
        this.positionSupplier = position;
        getPresenter().bindCard(liveTagCard);
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        // Opens the "show all" link of the bound card and tracks the click
        ViewClicks.autoDispose(getPresenter().getNoteCountClicks(), this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                Intrinsics.checkParameterIsNotNull(unit, "it");
                LiveTagCard liveTagCard = LiveTagController.access$getCard$p(LiveTagController.this);
                // A click before the first update finds no card and does nothing, so no link opens
                // and nothing is tracked.
                if (liveTagCard != null) {
                    Routers.build(liveTagCard.getShowAllLink()).open(LiveTagController.this.getFragment().getContext());
                    // The position is read from the supplier at this moment; with the default
                    // supplier it would be -1.
                    NoteTracker.INSTANCE.trackNameExpose(((Number) LiveTagController.access$getPositionSupplier$p(LiveTagController.this).invoke()).intValue(), liveTagCard.getTitle());
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Throws UninitializedPropertyAccessException if the fragment was never injected; the throw
     * after it is never reached, because the call before it always throws.
     */
    public final XhsFragment getFragment() {
        XhsFragment xhsFragment = this.fragment;
        if (xhsFragment != null) {
            return xhsFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }
}
