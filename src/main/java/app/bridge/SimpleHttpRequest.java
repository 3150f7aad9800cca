/*
 * Holds an outgoing request's method, URL, headers and body in fixed fields behind the HttpRequest
 * getters. Method and URL must be non-null; headers and body may be null, as for a bodiless GET,
 * and the header map is kept by reference, not copied.
 */
package app.bridge;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleHttpRequest implements HttpRequest {
    public final String method;
    public final String url;
    public final Map<String, String> headers;
    public final String body;

    public SimpleHttpRequest(String method, String url, Map<String, String> headers, String body) {
        Intrinsics.checkParameterIsNotNull(method, "method");
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public Map<String, String> headers() {
        return headers;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String body() {
        return body;
    }

    @Override
    public String method() {
        return method;
    }
}
