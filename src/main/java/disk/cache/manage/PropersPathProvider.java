/*
 * Supplies the absolute path of the "props" directory for DiskCacheMonitor's lazy props path,
 * which SpaceCheckSubscriber deletes before each check. It uses the directory FileUtils.findDir
 * finds, and falls back to FileUtils.getDir when none is found.
 */
package disk.cache.manage;

import java.io.File;

import app.storage.FileUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PropersPathProvider extends Lambda<String> implements Function0<String> {
    public static final PropersPathProvider INSTANCE = new PropersPathProvider();

    public PropersPathProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        File file = FileUtils.findDir("props");
        if (file != null) {
            String absolutePath = file.getAbsolutePath();
            if (absolutePath != null) {
                return absolutePath;
            }
        }
        File dir = FileUtils.getDir("props");
        return dir.getAbsolutePath();
    }
}
