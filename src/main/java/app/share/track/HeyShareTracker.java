/*
 * Records share events for a hey item. Only a share result sends an event, built from the hey
 * detail page, the item's id as page id, and a hey target carrying the platform action for the
 * channel. State changes and finish only write a log entry, and cancel keeps the base class's
 * default handling.
 */
package app.share.track;

import com.lorvodex.entities.hey.HeyItem;

import org.jetbrains.annotations.NotNull;

import app.error.ErrorLogger;
import app.share.ShareTargetMapper;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class HeyShareTracker extends ShareTrackBase {
    public final HeyItem heyItem;

    @Override
    public void onShareResult(int channel) {
        // The event is sent before the log entry, so a failure while tracking stops the log line
        // from being written.
        trackShare(ShareTargetMapper.INST.getSharePlatformAction(channel));
        ErrorLogger.log("HeyShareTrackV2", "handleShareTouchUpTrack");
    }

    @Override
    public void onShareStateChanged(@NotNull String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        ErrorLogger.log("HeyShareTrackV2", "handleOperateTouchUpTrack");
    }

    @Override
    public void onShareFinish() {
        ErrorLogger.log("HeyShareTrackV2", "handleCancelShare");
    }

    public HeyShareTracker(@NotNull HeyItem heyItem) {
        Intrinsics.checkParameterIsNotNull(heyItem, "heyItem");
        // Throws on a null item, so trackShare can read its id without a check.
        this.heyItem = heyItem;
    }

    public final void trackShare(ActionType action) {
        EventTracker tracker = new EventTracker();
        tracker.configureData((Function1) (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((TrackPageBuilder) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull TrackPageBuilder builder) {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setPage(CapaTag.hey_detail);
                // The page id is read from the item each time the callback runs.
                builder.setPageId(heyItem.getId());
            }
        }));
        tracker.configureEvent((Function1) (new HeyTrackAction(action)));
        tracker.track();
    }


}
