/*
 * Registers OkHttpClientFactory with React Native's OkHttpClientProvider and keeps the shared
 * client in a static field. After initialize installs the factory, clients created through
 * OkHttpClientProvider come from it. The client itself comes from HttpClientHolder, which must
 * already hold one when the factory first asks.
 */
package rn.okhttp.provider;

import android.content.Context;

import app.net.client.HttpClientHolder;

import com.facebook.react.modules.network.OkHttpClientProvider;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

/**
 *  ReactNative 提供netWork的网络组件
 */
public final class OkHttpProvider {
    public final void initialize(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        OkHttpClientProvider.setOkHttpClientFactory(new OkHttpClientFactory(context));
    }

    /**
     * Ignores its provider argument and reads the static field, which stays null until
     * setSharedClient stores a client.
     */
    public static final OkHttpClient getSharedClient(OkHttpProvider provider) {
        return sharedClient;
    }

    public static final OkHttpClient fetchSharedClient(OkHttpProvider provider, Context context) {
        return provider.resolveClient(context);
    }

    public static final void setSharedClient(OkHttpProvider provider, OkHttpClient client) {
        sharedClient = client;
    }

    public final OkHttpClient resolveClient(Context context) {
        OkHttpClient client = HttpClientHolder.instance.getClient();
        if (client != null) {
            return client;
        }
        throw (new IllegalStateException("没有设置RnOkHttpClient,请检查设置确保在此之前已经调用`setRnApiOkHttpClient`设置了OkHttpClient"
                .toString()));
    }
    public static OkHttpClient sharedClient;
    public static final OkHttpProvider INSTANCE = new OkHttpProvider();
}
