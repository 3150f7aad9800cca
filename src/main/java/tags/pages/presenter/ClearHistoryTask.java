/*
 * Background task that, when the executor runs it, creates a page DAO and calls deleteAllPages on
 * it.
 */
package tags.pages.presenter;

import base.async.executor.task.BaseTask;
import tags.page.dao.PageDbHolder;

public final class ClearHistoryTask extends BaseTask {
    public ClearHistoryTask(String name) {
        super(name, null, 2, null);
    }

    public void execute() {
        PageDbHolder.Companion.createPageDao().deleteAllPages();
    }
}
