package base.async.executor.task;

import app.core.common.concurrent.task.TaskPriority;

/**
 * A named unit of work for SchedulerProvider. run() names the running thread after the task while execute() runs,
 * and gives it the task's priority, then restores both.
 */
public abstract class BaseTask implements Runnable {
    private final String name;
    private final TaskPriority priority;

    public BaseTask(String name, TaskPriority priority) {
        this.name = name;
        this.priority = priority == null ? TaskPriority.NORMAL : priority;
    }

    public BaseTask(String name) {
        this(name, TaskPriority.NORMAL);
    }

    /** The form Kotlin's default arguments compile to: a set bit 2 in the mask means the priority was left out. */
    public BaseTask(String name, TaskPriority priority, int mask, Object marker) {
        this(name, (mask & 2) != 0 ? TaskPriority.NORMAL : priority);
    }

    public abstract void execute();

    public final String getName() {
        return name;
    }

    public final TaskPriority getPriority() {
        return priority;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        int oldPriority = thread.getPriority();
        thread.setName(oldName + "#" + name);
        thread.setPriority(priority.threadPriority);
        try {
            execute();
        } finally {
            thread.setName(oldName);
            thread.setPriority(oldPriority);
        }
    }
}
