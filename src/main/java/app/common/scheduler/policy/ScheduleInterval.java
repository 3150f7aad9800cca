package app.common.scheduler.policy;

/** The time between two runs of a repeated task. */
public final class ScheduleInterval {
    public final long intervalMillis;

    public ScheduleInterval(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
