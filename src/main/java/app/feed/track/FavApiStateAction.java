package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

/**
 * API counterpart of FavStateAction: true gives fav_api and false gives unfav_api.
 */
public final class FavApiStateAction extends Lambda implements Function1 {
    public final boolean isFav;

    public FavApiStateAction(boolean isFav) {
        super(1);
        this.isFav = isFav;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // Only the action is set; item type and entrance stay as the builder holds them.
        $receiver.setAction(FavApiStateAction.this.isFav ? ActionType.fav_api : ActionType.unfav_api);
    }
}
