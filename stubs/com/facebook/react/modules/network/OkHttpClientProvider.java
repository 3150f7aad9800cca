/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.modules.network;

import android.content.Context;

import okhttp3.OkHttpClient;

/** The one OkHttp client of React Native's network module, made by the factory set here if there is one. */
public final class OkHttpClientProvider {
    private static OkHttpClient client;
    private static OkHttpClientFactory factory;

    private OkHttpClientProvider() {
    }

    public static synchronized void setOkHttpClientFactory(OkHttpClientFactory clientFactory) {
        factory = clientFactory;
        client = null;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = createClient();
        }
        return client;
    }

    public static synchronized OkHttpClient createClient() {
        return factory != null ? factory.createNewNetworkModuleClient() : new OkHttpClient();
    }

    public static OkHttpClient createClient(Context context) {
        return createClient();
    }
}
