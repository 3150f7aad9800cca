/*
 * Value event bundling a PlayerInfoType, an int extra and a QuadValue; equals and hashCode both
 * cover all three fields in that order, and either object field may be null.
 */
package app.videofeed.playback;

import app.player.stats.model.QuadValue;
import app.player.api.PlayerInfoType;
import kotlin.jvm.internal.Intrinsics;
import app.utils.HashUtils;

public final class PlayerInfoUpdateEvent {
    public final PlayerInfoType info;
    public final int extra;
    public final QuadValue event;

    public PlayerInfoUpdateEvent(PlayerInfoType info, int extra, QuadValue event) {
        this.info = info;
        this.extra = extra;
        this.event = event;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof PlayerInfoUpdateEvent) {
            PlayerInfoUpdateEvent otherEvent = (PlayerInfoUpdateEvent)other;
            // Object fields are compared with null-safe Intrinsics.areEqual; extra is compared by
            // value.
            if (Intrinsics.areEqual(this.info, otherEvent.info) && this.extra == otherEvent.extra && Intrinsics.areEqual(this.event, otherEvent.event)) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        int result = this.info != null ? this.info.hashCode() : 0;
        // Worked order: h is the info hash (0 if null), then (h*31 + hash(extra))*31, then the
        // event hash is added; with both objects null and hash(extra) equal to 7, the result is
        // 217.
        result = (result * 31 + HashUtils.hash(this.extra)) * 31;
        QuadValue currentEvent = this.event;
        return result + (currentEvent != null ? currentEvent.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("OnPlayerInfoUpdate(info=").append(this.info).append(", extra=").append(this.extra).append(", event=").append(this.event).append(")").toString();
    }
}
