/*
 * Marks a tracking target on a note video as managed or reset, depending on a captured flag.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class VideoTargetToggleBuilder extends Lambda implements Function1 {
    public final boolean enabled;

    public VideoTargetToggleBuilder(boolean enabled) {
        super(1);
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note_video);
        // true selects target_manage and false selects target_reset. The item type is set first
        // and does not depend on the flag.
        trackTargetBuilder.setAction(this.enabled ? ActionType.target_manage : ActionType.target_reset);
    }
}
