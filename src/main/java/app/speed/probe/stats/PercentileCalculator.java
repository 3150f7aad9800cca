/*
 * Collects recent durations and reports a percentile over those no older than a given age. add
 * stamps each duration with Clock.elapsedRealtime and puts it into a BoundedList built with
 * maxSize. calculatePercentile walks a snapshot from its end back to the first sample older than
 * timeout, sorts the durations, then picks one value or averages two neighbours by rank.
 */
package app.speed.probe.stats;

import app.net.util.BoundedList;
import app.net.util.Clock;
import java.util.ArrayList;
import java.util.LinkedList;
import kotlin._Assertions;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PercentileCalculator {
    public final BoundedList<DurationCounter> samples;
    public final int maxSize;

    public PercentileCalculator(int maxSize)
    {
        this.maxSize = maxSize;
        samples = new BoundedList<DurationCounter>(this.maxSize);
    }

    // A set bit 1 in defaultsMask selects the default size of 100.
    public PercentileCalculator(int maxSize, int defaultsMask, DefaultConstructorMarker marker)
    {
        this((defaultsMask & 1) != 0 ? 100 : maxSize);
    }


    public final PercentileResult calculatePercentile(double percentile, long timeout) {
        // The range check throws only when Kotlin assertions are enabled; otherwise the caller
        // must keep percentile within 0.0 to 1.0.
        boolean ok = percentile >= 0.0d && percentile <= 1.0d;
        if (_Assertions.ENABLED && !ok) {
            throw new AssertionError("Percentile must in [0.0-1.0].");
        }
        ArrayList arrayList = new ArrayList();
        LinkedList snapshot = samples.snapshot();
        long timeNowmHost = Clock.INSTANCE.elapsedRealtime();
        // newest samples sit at the end; stop at the first one older than the timeout
        while (!snapshot.isEmpty()) {
            DurationCounter sampleDuration = (DurationCounter) snapshot.removeLast();
            if (sampleDuration.getTimestamp() < timeNowmHost - timeout) {
                break;
            }
            arrayList.add(Long.valueOf(sampleDuration.getDuration()));
        }
        CollectionsKt.sort(arrayList);
        if (arrayList.isEmpty()) {
            // An empty window yields value 0.0 with count 0, so callers can tell "no data" apart
            // by the count.
            return new PercentileResult( 0.0d, 0);
        }
        // rank = percentile*n, and i rounds it half up. A fraction below 0.5 returns the value at
        // index floor(rank)-1; otherwise the values at floor(rank)-1 and floor(rank) are averaged,
        // with indexes clamped at 0. Example: n=10 and p=0.2 give rank 2.0 and the 2nd smallest;
        // n=7 and p=0.5 give rank 3.5 and the mean of the 3rd and 4th smallest.
        double tempCurNo = percentile * arrayList.size();
        int i = (int) (tempCurNo + 0.5f);
        if (((int) tempCurNo) == i) {
            return new PercentileResult( (double) (((Number) arrayList.get(Math.max(0, ((int) tempCurNo) - 1))).longValue()), arrayList.size());
        }
        long itemLow = ((Number) arrayList.get(Math.max(0, ((int) tempCurNo) - 1))).longValue();
        return new PercentileResult( (itemLow + ((Number) arrayList.get(Math.max(0, i - 1))).longValue()) / 2.0d, arrayList.size());
    }

    public final void add(long duration) {
        samples.add(new DurationCounter(duration, Clock.INSTANCE.elapsedRealtime()));
    }

}
