/*
 * Writes a one-based page number into a TrackEventBuilder from a zero-based position.
 * ProfileTracker.trackPortfolioImpression registers it through EventTracker.configureApp.
 */
package app.profile.tracking;

import tracker.model.TrackEventBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImpressionPageNumber extends Lambda implements Function1 {
    public final int $pageNumber;

    public ImpressionPageNumber(int i) {
        super(1);
        this.$pageNumber = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // The value is shifted by one, so position 2 is reported as page number 3.
        receiver.setPageNumber(this.$pageNumber + 1);
    }
}
