/*
 * Interceptor that passes each request through CommonParamsApplier with argumentsLoader and an
 * injection flag, then proceeds with the rewritten request.
 */
package app.network.interceptor;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import net.miveren.ArgumentsLoader;
import net.miveren.ArgumentsUtil;

import app.net.common.CommonParamsApplier;

/**
 * 通过 argumentsLoader 重写请求的参数
 */
public final class ArgumentsInterceptor implements Interceptor {

    public final ArgumentsLoader argumentsLoader;
    public boolean enabled;
    public HashSet<String> whiteBlackList;

    public ArgumentsInterceptor(ArgumentsLoader argumentsLoader, boolean enabled, HashSet<String> whiteBlackList) {
        this.argumentsLoader = argumentsLoader;
        this.enabled = enabled;
        this.whiteBlackList = whiteBlackList;
    }

    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        ArgumentsUtil argumentsUtil = oldRequest.tag(ArgumentsUtil.class);
        // Injection applies when the interceptor is enabled and the request has no ArgumentsUtil
        // tag. A disabled or tagged request is still injected if its path is listed, so
        // enabled=false with "/a/b" in whiteBlackList gives true.
        boolean injected = enabled && argumentsUtil == null;
        if (!injected) {
            // The match is exact on the encoded path, so percent-encoded paths must be listed in
            // encoded form.
            injected = whiteBlackList.contains(oldRequest.url().encodedPath());
        }
        Request newRequest = CommonParamsApplier.INSTANCE.apply(oldRequest, argumentsLoader, injected);
        Response proceed = chain.proceed(newRequest);
        return proceed;
    }
}
