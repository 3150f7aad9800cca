package app.common.scheduler.task.base;

import app.core.common.concurrent.task.TaskPriority;
import base.async.executor.task.BaseTask;

/**
 * A task that computes a value each time it runs; the last value is kept for the scheduler that repeats it.
 */
public abstract class CallableTask<T> extends BaseTask {
    private volatile T lastResult;

    public CallableTask(String name, TaskPriority priority) {
        super(name, priority);
    }

    public abstract T compute();

    @Override
    public void execute() {
        lastResult = compute();
    }

    public final T getLastResult() {
        return lastResult;
    }
}
