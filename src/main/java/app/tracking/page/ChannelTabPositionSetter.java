/*
 * Writes a channel tab's one-based index and its id onto a TrackEventBuilder.
 * trackChannelTabAction passes it to configureApp, just before VideoFilterSetter.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.TrackEventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelTabPositionSetter extends Lambda implements Function1 {

    public final int position;
    public final String channelTabId;

    /**
     * Position comes from the second argument and the tab id from the third, the same order
     * trackChannelTabAction passes them in.
     */
    public ChannelTabPositionSetter(String str, int i, String str2, ActionType actionType) {
        super(1);
        this.position = i;
        this.channelTabId = str2;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // The index is one-based, so position 0 is sent as 1 and position 4 as 5.
        trackEventBuilder.setIndex(this.position + 1);
        trackEventBuilder.setName(this.channelTabId);
    }
}
