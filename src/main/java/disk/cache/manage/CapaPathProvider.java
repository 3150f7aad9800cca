/*
 * Supplies the absolute path of the "capa" directory as a no-argument function. It uses the
 * directory FileUtils.findDir locates, and falls back to FileUtils.getDir when that returns null
 * or has no path.
 */
package disk.cache.manage;

import java.io.File;

import app.storage.FileUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CapaPathProvider extends Lambda<String> implements Function0<String> {
    public static final CapaPathProvider INSTANCE = new CapaPathProvider();

    public CapaPathProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        File file = FileUtils.findDir("capa");
        if (file != null) {
            String absolutePath = file.getAbsolutePath();
            if (absolutePath != null) {
                return absolutePath;
            }
        }
        File dir = FileUtils.getDir("capa");
        return dir.getAbsolutePath();
    }
}
