/*
 * Opens the tags page database in the background and logs how long that took. A failing
 * initialisation is caught and logged, so the exception does not escape the task and the timing
 * line is still written.
 */
package tags.app;

import android.app.Application;

import app.input.TagLog;
import base.async.executor.task.BaseTask;
import tags.page.dao.PageDbHolder;

public final class TagInitTask extends BaseTask {
    public final Application application;

    public TagInitTask(Application application, String name) {
        super(name, null, 2, null);
        this.application = application;
    }

    public void execute() {
        // The start time is taken before init, so the logged cost includes both the initialisation
        // and any error logging.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            PageDbHolder.Companion.init(this.application);
        } catch (Exception e) {
            TagLog.logInfoWithThrowable(TagApplication.INSTANCE.getTAG(), "capa db init error", e);
        }
        String tag = TagApplication.INSTANCE.getTAG();
        TagLog.logInfoIfEnabled(tag, "TagApplication.onAsynCreate cost -> " + (System.currentTimeMillis() - currentTimeMillis));
    }
}
