/*
 * Holds one buffering entry for a playback statistics report: a count and two durations, which
 * Gson writes under the annotated snake_case keys; all three default to zero.
 */
package app.player.stats.model;

import com.google.gson.annotations.SerializedName;

public final class BufferRecord {

    @SerializedName("count")
    public int count;
    @SerializedName("buffer_duration")
    public long bufferDuration;
    @SerializedName("interval_duration")
    public long intervalDuration;

    public final void setCount(int value) {
        this.count = value;
    }

    public final void setBufferDuration(long value) {
        this.bufferDuration = value;
    }

    public final void setIntervalDuration(long value) {
        this.intervalDuration = value;
    }
}
