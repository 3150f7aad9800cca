/*
 * Builds the OkHttpClient used for downloads as a zero-argument Kotlin function, so a lazy holder
 * can create it on first use. The client allows 10 s to connect, 20 s to read and 40 s to write.
 */
package app.net.common;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

/**
 * Function0 that produces the shared download client. The lazy in OkHttpDownloadManager invokes it
 * once.
 */
public final class DefaultClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    /**
     * Shared instance passed to LazyKt.lazy in OkHttpDownloadManager.
     */
    public static final DefaultClientFactory instance = new DefaultClientFactory();

    public DefaultClientFactory() {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments.
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        // Each call builds a new client, so callers get a single shared client only because the
        // lazy holder caches the result.
        return new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .writeTimeout(40000L, TimeUnit.MILLISECONDS)
                .build();
    }

}
