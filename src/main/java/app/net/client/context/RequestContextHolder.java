/*
 * Per-thread slot for the ResponseWrapper of the request being handled, read by both JSON checkers
 * when they build a ServerError; a thread that never set it reads null.
 */
package app.net.client.context;

import net.garmerio.ResponseWrapper;

public final class RequestContextHolder {
    public static ThreadLocal<ResponseWrapper> requestContext;
    public static final RequestContextHolder instance;

    public final ThreadLocal<ResponseWrapper> getRequestContext() {
        return requestContext;
    }

    static {
        RequestContextHolder requestContextHolder = new RequestContextHolder();

        instance = requestContextHolder;
        requestContext = new ThreadLocal<>();
    }
}
