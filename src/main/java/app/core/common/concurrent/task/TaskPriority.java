package app.core.common.concurrent.task;

/**
 * How soon a queued task should run; its thread gets the matching priority.
 */
public enum TaskPriority {
    LOW(Thread.MIN_PRIORITY),
    NORMAL(Thread.NORM_PRIORITY),
    HIGH(Thread.MAX_PRIORITY);

    public final int threadPriority;

    TaskPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
