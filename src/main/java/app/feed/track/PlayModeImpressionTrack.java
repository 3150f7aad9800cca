/*
 * Records an impression of the play-mode item, with the entrance type derived from a play-mode
 * number given at construction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class PlayModeImpressionTrack extends Lambda implements Function1 {
    public final int playMode;

    public PlayModeImpressionTrack(int i) {
        super(1);
        this.playMode = i;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setItemType(ItemType.play_mode);
        $receiver.setAction(ActionType.impression);
        // NoteSourceMappingsKt.toNoteSource maps the int to an entrance type. This class only
        // stores the raw number and forwards it.
        $receiver.setEntranceType(NoteSourceMappingsKt.toNoteSource(playMode));
    }
}
