/*
 * Warms a connection for a URL through a throwaway client that shares the given client's
 * dispatcher and connection pool and copies its TLS, proxy, protocol and DNS settings. A static
 * flag set by compareAndSet lets one warm-up run at a time; PreConnectCallback or a failed request
 * build clears it. The call is enqueued, so preConnect returns before any network work.
 */
package app.net.client.preconnect;

import java.util.concurrent.atomic.AtomicBoolean;

import net.garrobex.OkHttpCallFactory;
import app.network.error.NetworkExceptionInterceptor;
import app.net.util.NetLogger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import kotlin.jvm.internal.Intrinsics;

/**
 * Warms up a connection by sending a GET through a copy of the given client; only one runs at a time.
 */
public final class PreConnectUtil {
    public static final AtomicBoolean connecting;
    public static final PreConnectUtil instance;

    /**
     * Ignores its argument and returns the static flag; PreConnectCallback uses it to clear the
     * flag.
     */
    public static final AtomicBoolean getConnecting(PreConnectUtil util) {
        return connecting;
    }

    public final void preConnect(OkHttpCallFactory xyOkhttpClient, String url) {
        Intrinsics.checkParameterIsNotNull(xyOkhttpClient, "xyOkhttpClient");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Only the caller that flips false to true proceeds; concurrent callers return at once
        // without queuing.
        if (connecting.compareAndSet(false, true)) {
            OkHttpClient client = xyOkhttpClient.getClient();
            // Settings not copied here, such as the original client's own interceptors and
            // timeouts, take the builder's defaults.
            OkHttpClient replicaClient = (new okhttp3.OkHttpClient.Builder()).dispatcher(client.dispatcher()).connectionPool(client.connectionPool()).sslSocketFactory(client.sslSocketFactory()).proxyAuthenticator(client.proxyAuthenticator()).protocols(client.protocols()).connectionSpecs(client.connectionSpecs()).proxySelector(client.proxySelector()).hostnameVerifier(client.hostnameVerifier()).certificatePinner(client.certificatePinner()).proxy(client.proxy()).dns(client.dns()).addInterceptor(new NetworkExceptionInterceptor()).build();
            // The pool is shared, so this closes idle connections for the original client too, and
            // the warm-up opens a fresh one.
            replicaClient.connectionPool().evictAll();

            Request request;
            try {
                request = (new Request.Builder()).get().url(url).build();
            } catch (Exception e) {
                NetLogger logger = NetLogger.INSTANCE;
                String logTag = "PreConnectUtil";
                StringBuilder builder = new StringBuilder();

                builder.append("building the request failed. ").append(e.getClass().getSimpleName()).append('#').append(e.getMessage()).append(' ');
                logger.logError(logTag, builder.toString());
                // A URL such as not-a-url makes the builder throw; the flag is reset here because
                // no callback will run.
                connecting.getAndSet(false);
                return;
            }

            replicaClient.newCall(request).enqueue(new PreConnectCallback());
        }
    }

    static {

        PreConnectUtil preConnectUtil = new PreConnectUtil();
        instance = preConnectUtil;
        connecting = new AtomicBoolean();
    }
}
