package app.common.scheduler.policy;

/** How a repeated task is timed: DEFAULT waits the policy's interval after each run ends. */
public enum ScheduleType {
    DEFAULT
}
