package com.lorvodex.update;

import update.manager.UpdateManager;

import app.core.utils.concurrent.pool.task.BaseTask;

/**
 * Background task that releases the update manager.
 */
public final class AutoUpdateTask extends BaseTask {
    public AutoUpdateTask(String str) {
        super(str, null, 2, null);
    }

    @Override // app.core.utils.concurrent.pool.task.BaseTask
    public void execute() {
        UpdateManager.INSTANCE.release();
    }
}
