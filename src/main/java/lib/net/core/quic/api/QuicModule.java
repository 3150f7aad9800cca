package lib.net.core.quic.api;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * The QUIC side of the network library: it maps Cronet failures to codes, puts its interceptors on a client and
 * reports resource probes.
 */
public interface QuicModule {
    int mapExceptionCode(int base, Exception exception);

    int mapQuicDetailedCode(Exception exception);

    OkHttpClient.Builder addInterceptors(OkHttpClient.Builder okhttpBuilder, ThreadLocal<UrlHolder> threadLocal,
                                         int maxRetries, int protocol);

    void registerCallback(QuicCallback callback);

    void initialize(Context context);
}
