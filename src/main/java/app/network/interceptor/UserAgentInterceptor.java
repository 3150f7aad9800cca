/*
 * Interceptor that adds the configured User-Agent to every request, and rejects any request that
 * already has one while RetrofitManager reports enabled.
 */
package app.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.network.retrofit.RetrofitManager;

public final class UserAgentInterceptor implements Interceptor {

    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // User-Agent 只能由本拦截器统一添加
        if (oldRequest.header("User-Agent") != null && RetrofitManager.isEnabled()) {
            throw new IllegalArgumentException("User-Agent 需要统一设置");
        }
        Response proceed = chain.proceed(oldRequest.newBuilder()
                .addHeader("User-Agent", userAgent)
                .build());
        return proceed;
    }

}
