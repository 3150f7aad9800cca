/*
 * Writes the literal tag "tab" into a TabTagBuilder. trackTabClick passes the shared stateless
 * INSTANCE to EventTracker.withTabTag.
 */
package app.profile.tracking;

import analytics.tracking.proto.model.TabTagBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabClickEvent extends Lambda implements Function1 {
    public static final TabClickEvent INSTANCE = new TabClickEvent();

    public TabClickEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        fillTabTag((TabTagBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void fillTabTag(TabTagBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The tag is the same fixed string that TabImpressionEvent writes, so click and impression
        // are told apart elsewhere.
        $receiver.setTag("tab");
    }
}
