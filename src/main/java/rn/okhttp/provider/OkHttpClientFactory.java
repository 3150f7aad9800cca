/*
 * Supplies React Native's network module with one shared OkHttpClient, resolving it on the first
 * call and reusing it afterwards.
 */
package rn.okhttp.provider;

import android.content.Context;


import okhttp3.OkHttpClient;

/**
 * 适配器 使用原始 OkHttpClient
 */
public final class OkHttpClientFactory implements com.facebook.react.modules.network.OkHttpClientFactory {
    public final OkHttpClient createNewNetworkModuleClient() {
        OkHttpClient client = OkHttpProvider.getSharedClient(OkHttpProvider.INSTANCE);
        if (client == null) {
            // Throws IllegalStateException when the holder has no client, and nothing is cached in
            // that case, so the next call tries again.
            client = OkHttpProvider.fetchSharedClient(
                    OkHttpProvider.INSTANCE,
                    this.context
            );
            OkHttpProvider.setSharedClient(
                    OkHttpProvider.INSTANCE,
                    client
            );
        }

        return client;
    }

    public OkHttpClientFactory(Context context) {
        super();
        this.context = context;
    }

    public final Context context;
}
