/*
 * Background task with the same body as ClearHistoryTask: when run, it creates a page DAO and
 * calls deleteAllPages on it.
 */
package tags.pages.presenter;

import base.async.executor.task.BaseTask;
import tags.page.dao.PageDbHolder;

public final class ClearSearchHistoryTask extends BaseTask {
    public ClearSearchHistoryTask(String name) {
        super(name, null, 2, null);
    }

    public void execute() {
        PageDbHolder.Companion.createPageDao().deleteAllPages();
    }
}
