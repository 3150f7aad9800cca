package app.network;

import okhttp3.Request;

/** Tells which requests the QUIC interceptor takes. */
public interface QuicRequestFilter {
    boolean accept(Request request);
}
