/*
 * Set once at class load: the external storage directory plus a fixed download subpath.
 */
package app.audio.download;

import android.os.Environment;

public class DownloadPaths {
    public static String dir = (Environment.getExternalStorageDirectory() + "/ivy/download/");
}
