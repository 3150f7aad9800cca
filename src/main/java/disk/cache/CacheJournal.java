/*
 * Receives per-directory cache file notifications (written, read-closed, deleted, moved) and
 * offers flush, reset and enable controls; it can be closed.
 */
package disk.cache;

import java.io.Closeable;

public interface CacheJournal extends Closeable {
    void flush();

    void onCloseNoWrite(String dir);

    void onDeleted(String dir);

    void onMoved(String dir, String path);

    void onWriteClosed(String dir);

    void reset();

    void setEnabled(boolean enabled);
}
