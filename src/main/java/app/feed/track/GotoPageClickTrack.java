/*
 * Tags a tracking target builder with the click tag for going to a page by clicking a tab; it sets
 * no other field.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ClickTag;
import tracker.model.TrackTargetBuilder;

public final class GotoPageClickTrack extends Lambda implements Function1 {
    public static final GotoPageClickTrack INSTANCE = new GotoPageClickTrack();

    public GotoPageClickTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for any other argument type. Unit.INSTANCE is
        // returned to satisfy Function1.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setClickTag(ClickTag.goto_page_by_click_tab);
    }
}
