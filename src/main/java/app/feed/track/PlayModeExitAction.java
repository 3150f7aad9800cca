/*
 * Records leaving play mode on a TrackTargetBuilder: item type play_mode, action mode_exit, and an
 * entrance type mapped from a captured int by NoteSourceMappingsKt.toNoteSource.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class PlayModeExitAction extends Lambda implements Function1 {
    public final int $value;

    public PlayModeExitAction(int i) {
        super(1);
        this.$value = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.play_mode);
        trackTargetBuilder.setAction(ActionType.mode_exit);
        // Uses the same mapping call as PlayModeEnterAction; only the action value differs between
        // the two.
        trackTargetBuilder.setEntranceType(NoteSourceMappingsKt.toNoteSource(this.$value));
    }
}
