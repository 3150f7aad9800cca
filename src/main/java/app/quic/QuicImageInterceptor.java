/*
 * Rewrites requests whose scheme and host appear in the configured image mapping, switching to the
 * mapped scheme and host while keeping the path and query. Rewritten requests are tagged with
 * QuicImageTag for the retry filter, and their new URL is stored in the caller's thread-local.
 * Requests with no mapping pass through unchanged.
 */
package app.quic;

import com.lorvodex.quic.QuicImageConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import app.config.ConfigHolder;

import lib.net.core.quic.api.UrlHolder;

public final class QuicImageInterceptor implements Interceptor {
    public final QuicImageConfig config;
    public final ThreadLocal<UrlHolder> threadLocal;

    public QuicImageInterceptor(ThreadLocal<UrlHolder> threadLocal) {
        this.threadLocal = threadLocal;
        // Reads its own copy of the config, separate from the one CronetModule holds.
        this.config = ConfigHolder.getReader().getValue("android_quic_config", new QuicConfigToken()
                .getType(), new QuicImageConfig(false, null, 3, null));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        Request oldRequest = chain.request();
        String host = oldRequest.url().host();
        String scheme = oldRequest.url().scheme();
        String mappingKey = scheme + "://" + host;
        String cdnUrl = config.getImage_mapping().get(mappingKey);
        Request newRequest = null;
        if (cdnUrl != null) {
            // An unparseable mapping value leaves newRequest null, so the original request goes on
            // untagged and the thread-local is not set.
            HttpUrl newUrl = HttpUrl.parse(cdnUrl);
            if (newUrl != null) {
                newRequest = oldRequest.newBuilder()
                        .url(oldRequest.url().newBuilder()
                                .host(newUrl.host())
                                .scheme(newUrl.scheme())
                                .build())
                        .tag(QuicImageTag.class, new QuicImageTag())
                        .build();
                threadLocal.set(new CurrentRequestUrl(newRequest.url().toString()));
            }
        }
        if (newRequest == null) {
            return chain.proceed(oldRequest);
        } else {
            return chain.proceed(newRequest);
        }
    }
}
