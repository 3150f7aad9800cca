/*
 * Stores a response's status code, header map and text body. Headers and body are checked
 * non-null, so a missing body must be passed as the empty string; any int code is accepted and the
 * map is kept by reference.
 */
package app.bridge;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleResponseData implements ResponseData {
    public final int code;
    public final Map<String, String> headers;
    public final String body;

    @Override
    public int code() {
        return this.code;
    }

    @Override
    public Map<String, String> headers() {
        return this.headers;
    }

    @Override
    public String body() {
        return this.body;
    }

    public SimpleResponseData(int code, Map<String, String> headers, String body) {
        Intrinsics.checkParameterIsNotNull(headers, "headers");
        Intrinsics.checkParameterIsNotNull(body, "body");
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
