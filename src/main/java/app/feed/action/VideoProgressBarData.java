/*
 * Mutable pair of start and stop times with value equality. No constructor is declared, so both
 * start at 0 and change only through direct writes to the public fields.
 */
package app.feed.action;

import app.utils.HashUtils;

public final class VideoProgressBarData {
    public long startTime;
    public long stopTime;

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getStopTime() {
        return this.stopTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VideoProgressBarData) {
                VideoProgressBarData videoProgressBarData = (VideoProgressBarData) obj;
                // Both longs must match. Because they are mutable, equality and hashCode can
                // change after an instance is stored in a hash collection.
                if (this.startTime == videoProgressBarData.startTime && this.stopTime == videoProgressBarData.stopTime) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(this.startTime) * 31 + HashUtils.hash(this.stopTime);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoProgressBarData(startTime=");
        sb.append(this.startTime);
        sb.append(", stopTime=");
        sb.append(this.stopTime);
        sb.append(")");
        return sb.toString();
    }
}
