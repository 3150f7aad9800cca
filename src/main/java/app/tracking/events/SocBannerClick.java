/*
 * Stateless function object, shared through INSTANCE, that marks a TrackTargetBuilder as a click
 * on a soc_banner item.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class SocBannerClick extends Lambda implements Function1 {
    public static final SocBannerClick INSTANCE = new SocBannerClick();

    public SocBannerClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Only item type and action are written; unlike the note and user recorders, no entrance type
     * is set here.
     */
    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setItemType(ItemType.soc_banner);
        receiver.setAction(ActionType.click);
    }
}
