/*
 * A background task that, when the executor runs it, only asks the shared update manager singleton
 * to release.
 */
package com.lorvodex.update;

import update.manager.UpdateManager;

import base.async.executor.task.BaseTask;

public final class AutoUpdateTask extends BaseTask {
    public AutoUpdateTask(String name) {
        // The name comes from the caller; the remaining base-task arguments are fixed to null, 2
        // and null.
        super(name, null, 2, null);
    }

    @Override // base.async.executor.task.BaseTask
    public void execute() {
        UpdateManager.INSTANCE.release();
    }
}
