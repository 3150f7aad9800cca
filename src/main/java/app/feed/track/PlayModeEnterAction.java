/*
 * Records entry into play mode on a TrackTargetBuilder: item type play_mode, action mode_enter,
 * and an entrance type derived from a captured int through NoteSourceMappingsKt.toNoteSource.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class PlayModeEnterAction extends Lambda implements Function1 {
    /**
     * Raw int captured at construction; it is mapped at each invocation, not stored in mapped
     * form.
     */
    public final int $value;

    public PlayModeEnterAction(int i) {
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
        trackTargetBuilder.setAction(ActionType.mode_enter);
        trackTargetBuilder.setEntranceType(NoteSourceMappingsKt.toNoteSource(this.$value));
    }
}
