package base.async.executor.task;

/**
 * The priority a {@link BaseTask} is queued with.
 */
public enum TaskPriority {
    NORMAL
}
