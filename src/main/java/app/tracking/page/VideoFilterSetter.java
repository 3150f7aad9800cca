/*
 * Sets a TrackTargetBuilder with item type img_video_filter, entrance type target_on_top_of_screen
 * and the caller's action. trackChannelTabAction passes it to configureEvent right after
 * ChannelTabPositionSetter writes the index and tab id.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoFilterSetter extends Lambda implements Function1 {

    public final ActionType action;

    /**
     * Takes the same arguments as ChannelTabPositionSetter, and the action is the fourth.
     */
    public VideoFilterSetter(String str, int i, String str2, ActionType actionType) {
        super(1);
        this.action = actionType;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.img_video_filter);
        trackTargetBuilder.setEntranceType(EntranceType.target_on_top_of_screen);
        // When this setter is built by trackChannelTabAction, the action is non-null because that
        // method checks it first.
        trackTargetBuilder.setAction(this.action);
    }
}
