package app.net.common

import java.io.Closeable
import java.io.IOException

object IoUtils {

    /** Closes [closeable] if it is not null, dropping the IOException that closing may throw. */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
