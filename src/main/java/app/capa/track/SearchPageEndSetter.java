/*
 * Stateless event setter that sets the action on a TrackTargetBuilder to page_end; it has no
 * fields, so trackSearchPageEnd reuses the one INSTANCE.
 */
package app.capa.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class SearchPageEndSetter extends Lambda implements Function1 {
    public static final SearchPageEndSetter INSTANCE = new SearchPageEndSetter();

    public SearchPageEndSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the generic argument to TrackTargetBuilder, throwing ClassCastException otherwise,
        // and returns Unit.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.page_end);
    }
}
