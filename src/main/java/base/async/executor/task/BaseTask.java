package base.async.executor.task;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A named unit of background work for the app's executors: running it runs {@link #execute()}.
 */
public abstract class BaseTask implements Runnable {
    private final String name;
    private final TaskPriority priority;

    public BaseTask(String name) {
        this(name, TaskPriority.NORMAL);
    }

    public BaseTask(String name, TaskPriority priority) {
        this.name = name;
        this.priority = priority != null ? priority : TaskPriority.NORMAL;
    }

    /**
     * The defaults form: bit 2 of mask set means the priority is NORMAL.
     */
    public BaseTask(String name, TaskPriority priority, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? TaskPriority.NORMAL : priority);
    }

    public final String getName() {
        return name;
    }

    public final TaskPriority getPriority() {
        return priority;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
