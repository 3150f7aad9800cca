/*
 * Stand-in for Cronet's engine (Cronet is not served here): it has no native network stack, so a connection it opens
 * is the JDK's own HTTP connection to the same URL, and no library is loaded.
 */
package org.chromium.net;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class CronetEngine {
    private final boolean quicEnabled;
    private final boolean http2Enabled;

    CronetEngine(Builder builder) {
        this.quicEnabled = builder.quicEnabled;
        this.http2Enabled = builder.http2Enabled;
    }

    /** Opens a plain HTTP connection to the URL; the engine's QUIC and HTTP/2 switches change nothing here. */
    public URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }

    /** Collects the engine's switches; the library loader is kept, but this engine has no native library to load. */
    public static class Builder {
        boolean quicEnabled;
        boolean http2Enabled;
        LibraryLoader libraryLoader;

        public Builder(Context context) {
        }

        public Builder enableQuic(boolean value) {
            quicEnabled = value;
            return this;
        }

        public Builder enableHttp2(boolean value) {
            http2Enabled = value;
            return this;
        }

        public Builder setLibraryLoader(LibraryLoader loader) {
            libraryLoader = loader;
            return this;
        }

        public CronetEngine build() {
            return new CronetEngine(this);
        }

        /** Loads the engine's native library by name. */
        public abstract static class LibraryLoader {
            public abstract void loadLibrary(String libName);
        }
    }
}
