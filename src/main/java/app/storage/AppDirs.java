/*
 * Returns the app's private files directory path via the shared context.
 */
package app.storage;

import lib.base.context.AppContext;

public class AppDirs {

    public static String getFilesDirPath() {
        return AppContext.getContext().getApplicationContext().getFilesDir().getPath();
    }
}
