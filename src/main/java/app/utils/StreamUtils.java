package app.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams in a finally block without a second try.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes the stream when there is one; a failure to close is ignored, as the work with it is over. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing is left to do with a stream that will not close.
        }
    }
}
