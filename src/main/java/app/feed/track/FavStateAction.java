package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

/**
 * Maps a favourite flag to a target action.
 */
public final class FavStateAction extends Lambda implements Function1 {
    public final boolean isFav;

    public FavStateAction(boolean isFav) {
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
        // true gives fav and false gives unfav; the _api variants are set by FavApiStateAction.
        $receiver.setAction(FavStateAction.this.isFav ? ActionType.fav : ActionType.unfav);
    }
}
