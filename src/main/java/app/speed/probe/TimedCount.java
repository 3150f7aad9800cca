/*
 * Immutable value pairing a timestamp with a count, with equality and hashing over both fields; it
 * has the same shape as NetErrorCounter.
 */
package app.speed.probe;

public final class TimedCount {
    public final long timestamp;
    public final int count;

    public TimedCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimedCount)) {
            return false;
        }
        TimedCount other = (TimedCount) o;
        return timestamp == other.timestamp && count == other.count;
    }

    @Override
    public int hashCode() {
        // XOR of the timestamp's high and low 32 bits, times 31, plus count. Example: timestamp 1
        // and count 2 give 1*31+2 = 33.
        return (int) (timestamp ^ (timestamp >>> 32)) * 31 + count;
    }

    @Override
    public String toString() {
        return "XYSampleCounter(timestamp=" + timestamp + ", count=" + count + ")";
    }
}
