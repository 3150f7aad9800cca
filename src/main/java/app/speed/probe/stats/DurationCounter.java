/*
 * Immutable sample of one measured duration and the elapsedRealtime at which
 * PercentileCalculator.add recorded it; the calculator filters samples by timestamp and ranks them
 * by duration.
 */
package app.speed.probe.stats;

public final class DurationCounter {
    public final long duration;
    public final long timestamp;

    public DurationCounter(long duration, long timestamp) {
        this.duration = duration;
        this.timestamp = timestamp;
    }

    public final long getDuration() {
        return duration;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DurationCounter)) {
            return false;
        }
        DurationCounter other = (DurationCounter) o;
        return duration == other.duration && timestamp == other.timestamp;
    }

    @Override
    public int hashCode() {
        // Folds each long to an int by XOR of its halves and combines them as 31*duration +
        // timestamp, so samples equal under equals share a hash.
        return (int) (duration ^ (duration >>> 32)) * 31 + (int) (timestamp ^ (timestamp >>> 32));
    }

    @Override
    public String toString() {
        return "DurationCounter(duration=" + duration + ", timestamp=" + timestamp + ")";
    }

}
