/*
 * One shared Runnable that records a heartbeat through HeartBeat.trackHeartBeat each time it runs.
 */
package app.tracker.consumer;

public final class ConsumerRunner implements Runnable {
    private ConsumerRunner() {
    }

    @Override
    public final void run() {
        HeartBeat.trackHeartBeat();
    }

    public static final ConsumerRunner INSTANCE = new ConsumerRunner();
}
