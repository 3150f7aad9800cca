/*
 * Stateless function object that marks a TrackTargetBuilder as an impression of a soc_banner item,
 * via the shared INSTANCE.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class SocBannerImpression extends Lambda implements Function1 {
    public static final SocBannerImpression INSTANCE = new SocBannerImpression();

    public SocBannerImpression() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Sets item type then action and no entrance type; it differs from SocBannerClick only in
        // the action value.
        receiver.setItemType(ItemType.soc_banner);
        receiver.setAction(ActionType.impression);
    }
}
