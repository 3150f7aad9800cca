/*
 * Supplies the absolute folder that a download is saved into, resolved from a Context.
 */
package app.audio.download;

import android.content.Context;

public interface PathProvider {
    String getAbsolutePath(Context context);
}
