/*
 * Immutable value pairing a timestamp with a count; NetStatistics stores one per recorded event,
 * with count 1 and a Clock elapsedRealtime stamp, then sums the counts over time windows.
 */
package app.net.conn;

public final class NetErrorCounter {
    public final long timestamp;
    public final int count;

    public NetErrorCounter(long timestamp, int count) {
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
        if (!(o instanceof NetErrorCounter)) {
            return false;
        }
        NetErrorCounter other = (NetErrorCounter) o;
        return timestamp == other.timestamp && count == other.count;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into an int by XOR of its halves, then mixes in count as 31*h
        // + count, so equal objects share a hash.
        return (int) (timestamp ^ (timestamp >>> 32)) * 31 + count;
    }

    @Override
    public String toString() {
        return "NetErrorCounter(timestamp=" + timestamp + ", count=" + count + ")";
    }
}
