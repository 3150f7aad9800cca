/*
 * Writes a one-based page number into a TrackEventBuilder, taken from a zero-based position.
 * ProfileTracker.trackPortfolioClick hands it to EventTracker.configureApp.
 */
package app.profile.tracking;

import tracker.model.TrackEventBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickPageNumber extends Lambda implements Function1 {
    public final int $pageNumber;

    public ClickPageNumber(int pageNumber) {
        super(1);
        this.$pageNumber = pageNumber;
    }

    /**
     * Casts the argument to TrackEventBuilder, so any other type raises ClassCastException. It
     * returns Unit.INSTANCE because Function1 needs a result.
     */
    @Override
    public Object invoke(Object obj) {
        this.invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Position 0 is sent as page 1 and position 4 as page 5.
        receiver.setPageNumber(this.$pageNumber + 1);
    }
}
