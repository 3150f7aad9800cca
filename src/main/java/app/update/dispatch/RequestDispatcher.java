/*
 * Shared instance that hands each task directly to SchedulerProvider.execute, with no queueing of
 * its own.
 */
package app.update.dispatch;

import app.utils.async.SchedulerProvider;
import base.async.executor.task.BaseTask;

public final class RequestDispatcher {

    public final static RequestDispatcher INSTANCE = new RequestDispatcher();

    public final void dispatchRequest(BaseTask r) {
        SchedulerProvider.execute(r);
    }
}
