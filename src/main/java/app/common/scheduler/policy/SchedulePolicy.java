package app.common.scheduler.policy;

/** The repeat policy of a scheduled task: its timing type and interval. */
public final class SchedulePolicy {
    public final ScheduleType type;
    public final ScheduleInterval interval;

    public SchedulePolicy(ScheduleType type, ScheduleInterval interval) {
        this.type = type;
        this.interval = interval;
    }
}
