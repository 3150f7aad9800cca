/*
 * Process-wide slot for a shared OkHttpClient: getClient returns null until the first setClient
 * call, setClient rejects null, and each call replaces the client for every reader.
 */
package app.net.client;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

public final class HttpClientHolder {
    public static final HttpClientHolder instance;
    public static OkHttpClient client;

    public final OkHttpClient getClient() {
        return client;
    }

    public final void setClient(OkHttpClient client) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        HttpClientHolder.client = client;
    }

    static {
        final HttpClientHolder httpInstance = new HttpClientHolder();
        instance = httpInstance;
    }
}
