package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Sets target type user, action click and entrance my_loyal_fans. FansClickTarget sets the same
 * three values for the follow page click.
 */
public final class FansPageClickEvent extends Lambda implements Function1 {
    public static final FansPageClickEvent INSTANCE = new FansPageClickEvent();

    public FansPageClickEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackTargetBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");

        trackTargetBuilder.setTargetType(ItemType.user);

        trackTargetBuilder.setAction(ActionType.click);

        trackTargetBuilder.setEntranceType(EntranceType.my_loyal_fans);
    }
}
