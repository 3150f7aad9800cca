/*
 * Background task that deletes the Lottie image cache directory for the listener's context when
 * the scheduler runs it.
 */
package rn.lottie;

import app.core.common.concurrent.task.TaskPriority;
import base.async.executor.task.BaseTask;
import app.storage.FileUtils;

public class ClearCacheTask extends BaseTask {

    private final HostLifecycleListener listener;

    public ClearCacheTask(HostLifecycleListener listener, String shortName, TaskPriority priority) {
        super(shortName, priority);
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Removes the downloaded Lottie image cache
        FileUtils.deleteFile(LottieImageLoader.getCacheDirectory(listener.context));
    }
}
