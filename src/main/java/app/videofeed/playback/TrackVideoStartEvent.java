/*
 * Value event with a double first-play time, an int duration and a nullable boxed Long render
 * start. Equality and hashing cover all three fields in declaration order.
 */
package app.videofeed.playback;

import kotlin.jvm.internal.Intrinsics;
import app.utils.HashUtils;

public final class TrackVideoStartEvent {
    public final double firstPlayTime;
    public final int duration;
    /**
     * Boxed so it can be null; a null renderStart equals only another null and contributes 0 to
     * the hash.
     */
    public final Long renderStart;

    public TrackVideoStartEvent(double firstPlayTime, int duration, Long renderStart) {
        this.firstPlayTime = firstPlayTime;
        this.duration = duration;
        this.renderStart = renderStart;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final double getFirstPlayTime() {
        return this.firstPlayTime;
    }

    public final Long getRenderStart() {
        return this.renderStart;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof TrackVideoStartEvent) {
            TrackVideoStartEvent otherEvent = (TrackVideoStartEvent)other;
            // Double.compare rather than == means NaN matches NaN and 0.0 differs from -0.0 when
            // comparing firstPlayTime.
            if (Double.compare(this.firstPlayTime, otherEvent.firstPlayTime) == 0 && this.duration == otherEvent.duration && Intrinsics.areEqual(this.renderStart, otherEvent.renderStart)) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        int result = HashUtils.hash(this.firstPlayTime);
        result = result * 31 + HashUtils.hash(this.duration);
        int renderStartHash = renderStart != null ? renderStart.hashCode() : 0;
        // Worked example: with hash(firstPlayTime) = a, hash(duration) = b and a null renderStart,
        // the result is (a*31 + b)*31; a non-null renderStart adds its Long hash.
        return result * 31 + renderStartHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("TrackVideoStart(firstPlayTime=").append(this.firstPlayTime).append(", duration=").append(this.duration).append(", renderStart=").append(this.renderStart).append(")").toString();
    }
}
