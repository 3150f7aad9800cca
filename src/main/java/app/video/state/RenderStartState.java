/*
 * Render-start event holding the render start time, duration and track data, with value equality
 * over all three fields.
 */
package app.video.state;

import app.player.core.VideoTrackModel;

import kotlin.jvm.internal.Intrinsics;

public final class RenderStartState extends PlayerState {
    public final long renderStartTime;

    public final long duration;

    /**
     * 视频媒体数据
     */
    public final VideoTrackModel data;

    public final long getRenderStartTime() {
        return this.renderStartTime;
    }

    public final long getDuration() {
        return this.duration;
    }

    /**
     * 视频媒体数据
     */
    public final VideoTrackModel getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RenderStartState) {
                RenderStartState state = (RenderStartState) other;
                // The two longs are compared first, then the data through a null-tolerant
                // equality.
                if (this.renderStartTime == state.renderStartTime && this.duration == state.duration && Intrinsics.areEqual(this.data, state.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long value = this.renderStartTime;
        // hashCode uses exactly the fields that equals compares, so equal instances hash alike.
        // Each long is folded by XOR-ing its high half into its low half, then combined with
        // multiplier 31. Example: renderStartTime 1, duration 2 and null data give (1 * 31 + 2) *
        // 31 + 0 = 1023.
        int renderStartHash = (int) (value ^ value >>> 32);
        value = this.duration;
        int durationHash = (int) (value ^ value >>> 32);
        VideoTrackModel currentData = this.data;
        return ((renderStartHash * 31 + durationHash) * 31 + (currentData != null ? currentData.hashCode() : 0));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RenderStart(renderStartTime=").append(this.renderStartTime).append(", duration=").append(this.duration).append(", data=").append(this.data).append(")");
        return sb.toString();
    }

    public RenderStartState(long renderStartTime,
                            long duration,
                            VideoTrackModel data) {
        super(null);
        this.renderStartTime = renderStartTime;
        this.duration = duration;
        this.data = data;
    }
}
