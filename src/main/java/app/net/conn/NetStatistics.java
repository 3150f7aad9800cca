/*
 * Keeps running network counters plus time-stamped samples, so callers can ask for totals and for
 * counts within the last 30 seconds, 1 minute or 2 minutes. Each record method bumps an atomic
 * counter, appends a NetErrorCounter with count 1 stamped by Clock.elapsedRealtime to the matching
 * sample list, then calls notifyListeners. notifyListeners runs every registered listener at most
 * once per notifyIntervalMs. Window getters take a snapshot of a sample list and walk it backwards
 * from its end, summing until a sample falls outside the window. nextConnectId and nextSessionId
 * hand out increasing ids from their own counters, starting at 1.
 */
package app.net.conn;

import app.net.util.BoundedList;
import app.net.util.Clock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NetStatistics {
    public final AtomicInteger requestCount = new AtomicInteger(0);
    public final AtomicInteger failureCount = new AtomicInteger(0);
    public final AtomicInteger timeoutCount = new AtomicInteger(0);
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public final AtomicInteger connectCount = new AtomicInteger(0);
    public final AtomicInteger sessionCount = new AtomicInteger(0);
    /**
     * Callbacks run by notifyListeners; addListener appends with no duplicate check, so a listener
     * added twice runs twice per notification.
     */
    public ArrayList<Function0<Unit>> listeners = new ArrayList();
    /**
     * Minimum gap, in elapsedRealtime units, between two listener runs. Example: last run at 1000,
     * records at 1100 and 1299 skip notification, and a record at 1300 notifies and moves
     * lastNotifyTime to 1300.
     */
    public int notifyIntervalMs = 300;
    /**
     * Starts at 0, so no listener runs until the clock reads at least notifyIntervalMs.
     */
    public long lastNotifyTime;
    /**
     * Each sample list is built with 30; the window getters read these lists only through
     * snapshot().
     */
    public final BoundedList<NetErrorCounter> requestSamples = new BoundedList<NetErrorCounter>(30);
    public final BoundedList<NetErrorCounter> failureSamples = new BoundedList<NetErrorCounter>(30);

    public final BoundedList<NetErrorCounter> timeoutSamples = new BoundedList<NetErrorCounter>(30);

    public final BoundedList<NetErrorCounter> retrySamples = new BoundedList<NetErrorCounter>(30);

    /**
     * Returns 1 on the first call, then 2, 3 and so on; connectCount is touched by no other method
     * here.
     */
    public final int nextConnectId() {
        return connectCount.incrementAndGet();
    }

    public final void addListener(Function0<Unit> listener) {
        listeners.add(listener);
    }

    /**
     * Increments the total before storing the sample and notifying; the return value is the new
     * total, not a window sum.
     */
    public final int recordFailure() {
        int result = this.failureCount.incrementAndGet();
        failureSamples.add(new NetErrorCounter(Clock.INSTANCE.elapsedRealtime(), 1));
        notifyListeners();
        return result;
    }

    public final int recordRequest() {
        int result = this.requestCount.incrementAndGet();
        requestSamples.add(new NetErrorCounter(Clock.INSTANCE.elapsedRealtime(), 1));
        notifyListeners();
        return result;
    }


    /**
     * A call that lands inside the interval is dropped rather than deferred, so listeners learn of
     * that change only when a later record passes the time check.
     */
    public final void notifyListeners() {
        long now = Clock.INSTANCE.elapsedRealtime();
        if (now - this.lastNotifyTime >= this.notifyIntervalMs) {
            this.lastNotifyTime = now;
            Iterator<Function0<Unit>> iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                Function0 it = (Function0) iterator.next();
                it.invoke();
            }
        }

    }

    /**
     * Counts every recordFailure call, so it can exceed any window sum, which only sees what
     * failureSamples holds.
     */
    public final int getFailureCount() {
        return failureCount.get();
    }

    /**
     * Sums sample counts from the newest end until the first sample older than now minus 60000.
     * Since each sample holds 1, this is the number of samples in the window. Example: now 100000
     * gives cutoff 40000; samples at 30000, 45000 and 99000 give 2, because the walk stops at
     * 30000.
     */
    public final int getFailuresLast1Min() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = failureSamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            // Breaking at the first old sample relies on the list running from oldest at the front
            // to newest at the end.
            if (item.getTimestamp() < (currTime - 60000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    /**
     * Same backward walk as getFailuresLast1Min, with a 120000 window.
     */
    public final int getFailuresLast2Min() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = failureSamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 120000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    /**
     * Same backward walk with a 30000 window.
     */
    public final int getFailuresLast30Sec() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = failureSamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 30000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    /**
     * Counts every recordRequest call, independent of requestSamples.
     */
    public final int getRequestCount() {
        return requestCount.get();
    }

    /**
     * Counts request samples no older than 60000 before now, walking from the newest end.
     */
    public final int getRequestsLast1Min() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = requestSamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 60000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    /**
     * Same walk over requestSamples with a 120000 window.
     */
    public final int getRequestsLast2Min() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = requestSamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 120000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    /**
     * Same walk over requestSamples with a 30000 window.
     */
    public final int getRequestsLast30Sec() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = requestSamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 30000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    public final int getRetryCount() {
        return retryCount.get();
    }

    /**
     * Counts retry samples no older than 60000, stopping at the first older one.
     */
    public final int getRetriesLast1Min() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = retrySamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 60000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    /**
     * Same walk over retrySamples with a 120000 window.
     */
    public final int getRetriesLast2Min() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = retrySamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 120000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    /**
     * Same walk over retrySamples with a 30000 window.
     */
    public final int getRetriesLast30Sec() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = retrySamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 30000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    public final int getTimeoutCount() {
        return timeoutCount.get();
    }

    /**
     * Counts timeout samples no older than 60000, stopping at the first older one.
     */
    public final int getTimeoutsLast1Min() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = timeoutSamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 60000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    /**
     * Same walk over timeoutSamples with a 120000 window.
     */
    public final int getTimeoutsLast2Min() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = timeoutSamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 120000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    /**
     * Same walk over timeoutSamples with a 30000 window.
     */
    public final int getTimeoutsLast30Sec() {
        int sum = 0;
        long currTime = Clock.INSTANCE.elapsedRealtime();
        LinkedList l = timeoutSamples.snapshot();

        while (!l.isEmpty()) {
            NetErrorCounter item = (NetErrorCounter) l.removeLast();
            if (item.getTimestamp() < (currTime - 30000)) {
                break;
            }

            sum += item.getCount();
        }

        return sum;
    }

    /**
     * Same order as recordFailure: increment the total, add a sample, then notify.
     */
    public final int recordRetry() {
        int result = retryCount.incrementAndGet();
        retrySamples.add(new NetErrorCounter(Clock.INSTANCE.elapsedRealtime(), 1));
        notifyListeners();
        return result;
    }

    /**
     * Returns 1 on the first call; sessionCount is touched by no other method here.
     */
    public final int nextSessionId() {
        return sessionCount.incrementAndGet();
    }

    /**
     * Same order as recordFailure, applied to timeouts.
     */
    public final int recordTimeout() {
        int result = timeoutCount.incrementAndGet();
        timeoutSamples.add(new NetErrorCounter(Clock.INSTANCE.elapsedRealtime(), 1));
        notifyListeners();
        return result;
    }
}
