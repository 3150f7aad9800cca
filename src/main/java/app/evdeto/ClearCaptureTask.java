/*
 * A background task that deletes the screenshot cache directory and then empties the font
 * directory that FontLoader reports for the current application.
 */
package app.evdeto;

import android.app.Application;

import app.storage.FileUtils;
import app.rn.bridge.utils.FontLoader;
import base.async.executor.task.BaseTask;

import com.lorvodex.utils.XYUtilsCenter;

import java.io.File;

public final class ClearCaptureTask extends BaseTask {
    public void execute() {
        File dir = FileUtils.getCacheDir("capture");
        // The font directory is cleared only when the capture cache directory resolves; a null
        // cache directory skips both steps.
        if (dir != null) {
            app.storage.FileUtils.deleteDir(dir);
            FontLoader fontLoader = FontLoader.instance;
            Application application = XYUtilsCenter.getApp();
            File fontDir = new File(fontLoader.getFontDirectory(application));
            app.storage.FileUtils.clearDir(fontDir);
        }

    }

    public ClearCaptureTask(String name) {
        super(name, null, 2, null);
    }
}
